/*
 * Three verification stub screen kinds, which the argument parcels by constant name.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui.model

enum class VerificationStubScreenType {
    VERIFICATION_REQUIRED_STUB,
    VERIFICATION_NOT_REQUIRED_STUB,
    VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB
}
