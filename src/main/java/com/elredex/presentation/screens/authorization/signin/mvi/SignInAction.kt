package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.Action

internal sealed class SignInAction : Action {
    data class OnScreenOpened(val email: String) : SignInAction()
    object OnEmailChanged : SignInAction()
    object OnPasswordChanged : SignInAction()
    data class OnSignInClicked(val email: String, val password: String) : SignInAction()
    object OnForgotPasswordClicked : SignInAction()
    object OnBackPressed : SignInAction()

    object ErrorNetworkConnection : SignInAction()
    object SignInSuccess : SignInAction()
    data class SignInSuccessWithError(
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessageGeneral: String
    ) : SignInAction()
    data class SignInFailure(
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessageGeneral: String
    ) : SignInAction()
    data class SignInInvalid(val emailErrorText: String, val passwordErrorText: String) : SignInAction()
    data class SetEmail(val email: String) : SignInAction()
}
