/*
 * Verification widget states, each level paired as required and not-required, plus NOTHING.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

enum class VerificationWidgetStateEnum {
    FIRST_REQUIRED_STATE,
    FIRST_NOT_REQUIRED_STATE,
    SECOND_REQUIRED_STATE,
    SECOND_NOT_REQUIRED_STATE,
    THIRD_REQUIRED_STATE,
    THIRD_NOT_REQUIRED_STATE,
    FOURTH_REQUIRED_STATE,
    FOURTH_NOT_REQUIRED_STATE,
    /**
     * The fifth level has only a required variant.
     */
    FIFTH_REQUIRED_STATE,
    NOTHING
}
