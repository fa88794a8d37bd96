/*
 * Declares the closed set of one-off events that the biometric request flow sends to its view,
 * covering navigation, messages, prompt labels and a request to encrypt a string with a given
 * Cipher.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.News
import javax.crypto.Cipher
import androidx.navigation.NavDirections

sealed class BiometricRequestNews : News {
    /**
     * Both fields have defaults, so OpenNextScreen() with no arguments is valid and carries null
     * directions.
     */
    data class OpenNextScreen(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : BiometricRequestNews()

    object ComeBack : BiometricRequestNews()

    data class ShowInfo(val icon : Int, val infoMessage : String) : BiometricRequestNews()

    data class ShowError(val errorMessage : String) : BiometricRequestNews()

    data class InitBiometricPromptInfo(
        val titleLabel: String,
        val subtitleLabel: String,
        val descriptionLabel: String,
        val negativeButtonLabel: String
    ) : BiometricRequestNews()

    object ShowBiometricForEncrypt : BiometricRequestNews()

    /**
     * Pairs the string with the Cipher to be used on it.
     */
    data class EncryptData(
        val data: String,
        val cipher: Cipher
    ) : BiometricRequestNews()
}
