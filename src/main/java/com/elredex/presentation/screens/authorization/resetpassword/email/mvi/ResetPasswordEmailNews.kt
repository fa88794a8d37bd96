/*
 * One-off effects the reset-password email screen emits: error or info messages, an error paired
 * with optional navigation, and returning back.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class ResetPasswordEmailNews : News {
    data class ShowError(val errorMessage: String) : ResetPasswordEmailNews()

    data class OpenScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections? = null
    ) : ResetPasswordEmailNews()

    data class ShowInfo(val icon: Int, val text: String) : ResetPasswordEmailNews()

    object ComeBack : ResetPasswordEmailNews()
}
