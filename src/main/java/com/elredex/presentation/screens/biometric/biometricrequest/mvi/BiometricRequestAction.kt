/*
 * Declares every action that can flow through the biometric request screen's MVI handling. The
 * actions are user events, results of creating the biometric cipher and encrypting the secret, and
 * navigation or result commands, several of which carry a request type, cipher, message or
 * encrypted bytes.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import javax.crypto.Cipher

/**
 * Being sealed, a when over these actions can be exhaustive, so adding a subtype forces every such
 * when to handle it.
 */
sealed class BiometricRequestAction : Action {
    data class OnScreenOpened(val biometricRequestType: BiometricRequestType) : BiometricRequestAction()

    object OnSetUpClicked : BiometricRequestAction()
    object OnSkipClicked : BiometricRequestAction()

    data class OnCreateBiometricAuthSuccess(val cipher: Cipher) : BiometricRequestAction()
    data class OnCreateBiometricAuthFailure(val errorMessage: String) : BiometricRequestAction()

    /**
     * The data-class equality compares the two ByteArray properties by reference, so copies with
     * equal contents are not equal.
     */
    data class OnBiometricSecretEncrypted(
            val biometricSecretValue: String,
            val encryptionResult: ByteArray,
            val initializationVector: ByteArray,
    ) : BiometricRequestAction()

    data class InitScreenData(val needShowBiometric: Boolean) : BiometricRequestAction()

    object ShowBiometric : BiometricRequestAction()

    object OpenCheckPinScreen : BiometricRequestAction()

    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : BiometricRequestAction()

    object OpenMainPage : BiometricRequestAction()
    object GoBackToProfileSettings : BiometricRequestAction()


    data class OnBiometricSecretValueGenerated(val biometricSecretValue: String, val cipher: Cipher) : BiometricRequestAction()
    data class CreateBiometricSuccess(val biometricRequestType: BiometricRequestType) : BiometricRequestAction()
    /**
     * Carries both the request type and an error message.
     */
    data class CreateBiometricSuccessWithError(val biometricRequestType: BiometricRequestType, val errorMessage: String) : BiometricRequestAction()
    data class CreateBiometricFailure(val errorMessage: String) : BiometricRequestAction()
    object ErrorNetworkConnection: BiometricRequestAction()
}
