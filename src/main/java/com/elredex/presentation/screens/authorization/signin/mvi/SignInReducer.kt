/*
 * Turns each sign-in action into an optional new SignInState and an optional one-shot SignInNews.
 * Screen opening fills the labels, typing clears that field's error, and a sign-in click sets
 * isLoading and asks to hide the keyboard. The sign-in outcome actions clear isLoading and merge
 * field errors into the state. They then choose navigation to PIN creation, an error message or
 * nothing. Navigation, back and email-setting actions return only news with no new state.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.signin.ui.SignInFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import labels.LabelHelper

/**
 * Holds only labelHelper, which looks up display texts by key.
 */
internal class SignInReducer(
    private val labelHelper: LabelHelper
) : Reducer<SignInState, SignInAction, SignInNews> {
    
    override suspend fun reduce(state: SignInState, action: SignInAction): Pair<SignInState?, SignInNews?> =
        when (action) {
            is SignInAction.OnScreenOpened -> {
                // All seven visible texts are looked up again on each opening, while error texts
                // and isLoading keep their current values.
                Pair(
                    first = state.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.sign_in.toolbar_title"),
                        emailTitle = labelHelper.getLabel("mobile.sign_in.email_title"),
                        emailHint = labelHelper.getLabel("mobile.sign_in.email_hint"),
                        passwordTitle = labelHelper.getLabel("mobile.sign_in.password_title"),
                        passwordHint = labelHelper.getLabel("mobile.sign_in.password_hint"),
                        buttonSignInLabel = labelHelper.getLabel("mobile.sign_in.sign_in_button_label"),
                        buttonForgotPassLabel = labelHelper.getLabel("mobile.sign_in.forgot_password_button_label")
                    ),
                    second = null
                )
            }
            is SignInAction.OnEmailChanged -> {
                // Only the email error is cleared, because SignInState has no field for the typed
                // email itself.
                Pair(
                    first = state.copy(emailErrorText = ""),
                    second = null
                )
            }
            is SignInAction.OnPasswordChanged -> {
                Pair(
                    first = state.copy(passwordErrorText = ""),
                    second = null
                )
            }
            is SignInAction.OnSignInClicked -> {
                // isLoading stays true until ErrorNetworkConnection, SignInSuccessWithError,
                // SignInSuccess, SignInFailure or SignInInvalid sets it back to false, since no
                // other action here touches it.
                Pair(
                    first = state.copy(
                        isLoading = true
                    ),
                    second = SignInNews.HideKeyboard
                )
            }
            is SignInAction.OnForgotPasswordClicked -> {
                // First is null, so no new state is given, only the navigation news.
                Pair(
                    first = null,
                    second = SignInNews.OpenNextScreen(SignInFragmentDirections.signInToResetPasswordEmail())
                )
            }
            is SignInAction.OnBackPressed -> {
                Pair(
                    first = null,
                    second = SignInNews.ComeBack
                )
            }
            is SignInAction.ErrorNetworkConnection -> {
                // Here news is a state copy in which only loading ends; the field errors stay as
                // they were, and the failure reaches the screen through ShowInfo with the network
                // icon.
                val news = state.copy(isLoading = false)
                Pair(
                    first = news,
                    second = SignInNews.ShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            is SignInAction.SignInSuccessWithError -> {
                
                // An empty message keeps the error text already shown
                val emailError = action.errorMessageEmail.takeIf {
                    it.isNotEmpty()
                } ?: state.emailErrorText
                
                val passwordError = action.errorMessagePassword.takeIf {
                    it.isNotEmpty()
                } ?: state.passwordErrorText
                
                val news = state.copy(
                    emailErrorText = emailError,
                    passwordErrorText = passwordError,
                    isLoading = false
                )
                // Navigation to PIN creation happens only when both field messages on the action
                // are empty, and the general message travels with it. For example, email "" and
                // password "Too short" keep the old email error, set the new password error and
                // give no news.
                Pair(
                    first = news,
                    second = if (action.errorMessageEmail.isEmpty() && action.errorMessagePassword.isEmpty())
                        SignInNews.OpenNextScreenAndError(
                            errorMessage = action.errorMessageGeneral,
                            navDirections = SignInFragmentDirections.signInToCreatePin(
                                CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                            )
                        )
                    else null
                )
            }
            is SignInAction.SignInSuccess -> {
                
                // Field error texts are left as they were; only loading ends before navigation.
                Pair(
                    first = state.copy(isLoading = false),
                    second = SignInNews.OpenNextScreen(
                        SignInFragmentDirections.signInToCreatePin(
                            CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                        )
                    )
                )
            }
            is SignInAction.SignInFailure -> {
                
                val emailError = action.errorMessageEmail.takeIf {
                    it.isNotEmpty()
                } ?: state.emailErrorText
                
                val passwordError = action.errorMessagePassword.takeIf {
                    it.isNotEmpty()
                } ?: state.passwordErrorText
                
                val news = state.copy(
                    emailErrorText = emailError,
                    passwordErrorText = passwordError,
                    isLoading = false
                )
                // Unlike SignInSuccessWithError, ShowError is emitted every time, even when field
                // messages are present; the fields merge the same way as there.
                Pair(
                    first = news,
                    second = SignInNews.ShowError(
                        errorMessage = action.errorMessageGeneral
                    )
                )
            }
            is SignInAction.SignInInvalid -> {
                // Unlike the merges above, empty texts here do overwrite, so an empty
                // emailErrorText clears the shown email error.
                Pair(
                    first = state.copy(
                        emailErrorText = action.emailErrorText,
                        passwordErrorText = action.passwordErrorText,
                        isLoading = false
                    ),
                    second = null
                )
            }
            is SignInAction.SetEmail -> {
                // The email goes out only as news, since the state has no email field.
                Pair(
                    first = null,
                    second = SignInNews.SetEmail(action.email)
                )
            }
            else -> {
                // Any other action yields neither a state nor news.
                Pair(first = null, second = null)
            }
        }
}
