/*
 * Lists the three kinds of PIN check, including NOTHING.
 */
package com.elredex.presentation.screens.checkpin.ui.model

enum class CheckPinType {
    CHECK_PIN_FOR_CHANGE_PIN,
    CHECK_PIN_FOR_CREATE_BIOMETRIC,
    NOTHING
}
