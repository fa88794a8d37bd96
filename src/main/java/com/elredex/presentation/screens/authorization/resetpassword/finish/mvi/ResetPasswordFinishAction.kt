/*
 * User and lifecycle events the reset-password finish reducer handles: the screen opening and two
 * button clicks.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ResetPasswordFinishAction : Action {
    object OnSignInClicked : ResetPasswordFinishAction()
    object OnCheckInboxClicked : ResetPasswordFinishAction()
    object OnScreenOpened : ResetPasswordFinishAction()
}
