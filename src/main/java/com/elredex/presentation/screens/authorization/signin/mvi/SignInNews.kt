package com.elredex.presentation.screens.authorization.signin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

internal sealed class SignInNews : News {
    object ComeBack : SignInNews()
    object HideKeyboard : SignInNews()
    data class OpenNextScreen(val navDirections: NavDirections) : SignInNews()
    data class OpenNextScreenAndError(val errorMessage: String, val navDirections: NavDirections) : SignInNews()
    data class ShowError(val errorMessage: String) : SignInNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : SignInNews()
    data class SetEmail(val email: String) : SignInNews()
}
