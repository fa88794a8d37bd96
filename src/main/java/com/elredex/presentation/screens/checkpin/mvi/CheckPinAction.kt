/*
 * Lists every input a check-pin MVI flow accepts: screen opening with its check type, digit and
 * removal taps, forgot-PIN and back presses, a network error, and PIN-check outcomes, several of
 * which carry an error message.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType

sealed class CheckPinAction : Action {

    data class OnScreenOpened(val checkPinType: CheckPinType) : CheckPinAction()

    data class OnPinClicked(val value: String) : CheckPinAction()

    object OnRemoveButtonClicked : CheckPinAction()

    object OnForgotPinClicked : CheckPinAction()

    object OnBackPressed : CheckPinAction()

    object ErrorNetworkConnection : CheckPinAction()

    object CheckPinSuccess : CheckPinAction()

    /**
     * A success that still has an error text to pass on.
     */
    data class CheckPinSuccessWithError(val errorMessage: String) : CheckPinAction()

    data class CheckPinFailed(val errorMessage: String) : CheckPinAction()

    data class CheckPinFailedWithLogout(val errorMessage: String) : CheckPinAction()

}
