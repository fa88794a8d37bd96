/*
 * Closed set of MVI inputs for the change-PIN screen: user gestures on the keypad and screen, plus
 * outcomes of a PIN change request, some carrying a message string.
 */
package com.elredex.presentation.screens.profilesettings.changepin.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ChangePinAction : Action {
    data class OnScreenOpened(val containsBiometric: Boolean) : ChangePinAction()
    data class OnPinClicked(val value: String) : ChangePinAction()
    object OnRemoveButtonClicked : ChangePinAction()
    object OnFingerprintButtonClicked : ChangePinAction()
    object OnForgotPinClicked : ChangePinAction()
    object OnBackPressed : ChangePinAction()
    object ErrorNetworkConnection : ChangePinAction()
    object ChangePinSuccess : ChangePinAction()
    /**
     * Success outcome that still carries a message, unlike the plain success object above.
     */
    data class ChangePinSuccessWithError(val errorMessage: String) : ChangePinAction()
    data class ChangePinFailed(val errorMessage: String) : ChangePinAction()
    data class ChangePinFailedWithLogout(val errorMessage: String) : ChangePinAction()
}
