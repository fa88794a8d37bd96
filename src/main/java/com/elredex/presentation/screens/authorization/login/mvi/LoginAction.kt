/*
 * Defines the closed set of login-screen events as a sealed hierarchy of Action, using singleton
 * objects for events without data and data classes where an event carries a PIN value, a cipher,
 * byte data, an error message or an additional-screen type.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import javax.crypto.Cipher

/**
 * Because the class is sealed, all its subtypes are declared here, so a when over LoginAction can
 * be exhaustive without an else branch.
 */
sealed class LoginAction : Action {
    object OnScreenOpened : LoginAction()

    data class OnPinClicked(val value: String) : LoginAction()
    object OnRemoveButtonClicked : LoginAction()

    object OnForgotPinClicked : LoginAction()

    object OnButtonFingerprintClicked : LoginAction()
    object OnHideScreen : LoginAction()
    data class OnLoginBiometricSuccess(val cipher: Cipher) : LoginAction()
    data class OnLoginBiometricFailure(val errorMessage: String) : LoginAction()
    object OnUserCredentialsChangedOrDeleted : LoginAction()
    data class OnBiometricSecretDecrypted(val secretValue: String) : LoginAction()

    object ErrorNetworkConnection : LoginAction()

    data class ShowBiometric(
        val initializationVector: ByteArray,
    ) : LoginAction()

    data class NeedDecryptData(
        val cipher: Cipher,
        val encryptedText: ByteArray
    ) : LoginAction()

    /**
     * Login outcomes come in four variants, and every one except LoginSuccess carries an error
     * message.
     */
    object LoginSuccess : LoginAction()
    data class LoginSuccessWithError(val errorMessage: String) : LoginAction()
    data class LoginFailed(val errorMessage: String) : LoginAction()
    data class LoginFailedWithLogout(val errorMessage: String) : LoginAction()

    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType): LoginAction()
}
