/*
 * Events that drive the reset-password email screen: user input (opening, back, email edits, send
 * taps) and the results of the send request, including a no-network case.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ResetPasswordEmailAction : Action {
    object OnScreenOpened : ResetPasswordEmailAction()

    object OnBackPressed : ResetPasswordEmailAction()

    data class OnEmailChanged(val newEmail: String) : ResetPasswordEmailAction()

    data class OnSendClicked(val email: String) : ResetPasswordEmailAction()

    object OnSendEmailSuccess : ResetPasswordEmailAction()

    /**
     * Carries two separate messages, one meant for the email field and one general, the same shape
     * as the failure action below.
     */
    data class OnSendEmailSuccessWithError(
        val errorMessageEmail: String,
        val errorMessageGeneral: String
    ) : ResetPasswordEmailAction()

    data class OnSendEmailFailure(
        val errorMessageEmail: String,
        val errorMessageGeneral: String
    ) : ResetPasswordEmailAction()

    object ErrorNetworkConnection : ResetPasswordEmailAction()
}
