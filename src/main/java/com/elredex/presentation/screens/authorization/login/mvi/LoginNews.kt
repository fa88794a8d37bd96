/*
 * Declares the one-time events the login screen emits: navigation with an optional error,
 * messages, biometric prompt labels and dialogs, and cipher data for decryption.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import javax.crypto.Cipher

sealed class LoginNews : News {
    /**
     * Both fields have defaults, so it can carry only a destination, only a message, or neither.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : LoginNews()

    data class ShowError(val errorMessage: String) : LoginNews()
    data class ShowInfo(val icon: Int, val text: String) : LoginNews()
    data class InitBiometricPromptInfo(
        val titleLabel: String,
        val subtitleLabel: String,
        val descriptionLabel: String,
        val negativeButtonLabel: String
    ) : LoginNews()

    /**
     * Carries the initialization vector bytes that a decrypting cipher needs alongside its key.
     */
    data class ShowBiometricForDecrypt(val initializationVector: ByteArray) : LoginNews()
    data class ShowChangedOrDeletedCredentialDialog(
        val titleLabel: String,
        val descriptionsLabel: String,
        val positiveButtonLabel: String
    ) : LoginNews()
    data class DecryptData(val cipher: Cipher, val encryptedText: ByteArray) : LoginNews()
}
