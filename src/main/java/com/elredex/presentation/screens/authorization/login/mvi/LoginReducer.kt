/*
 * Turns each login-screen action into an optional new LoginState and an optional one-off
 * LoginNews, returned together as a pair in which null means none of that kind. The reducer also
 * keeps the typed PIN in its own mutable field, so it carries state between calls and the shown
 * digit count depends on one instance receiving every action. PIN entry, deletion, hiding and the
 * failures that clear the PIN update pin and countFilledPins together. Login results clear the
 * loading flag and choose a navigation target or an error to show.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.login.ui.LoginFragmentDirections
import com.justmarkets.R
import kotlin.Pair as DualText
import labels.LabelHelper

class LoginReducer(
    private val labelHelper: LabelHelper,
) : Reducer<LoginState, LoginAction, LoginNews> {

    /**
     * Digits typed so far, kept in step with state so that countFilledPins equals pin.length - 1
     * and an empty pin maps to -1.
     */
    var pin = ""

    /**
     * Label lookups go through labelHelper, so every visible text comes from label keys rather
     * than from the action.
     */
    override suspend fun reduce(state: LoginState, action: LoginAction): DualText<LoginState?, LoginNews?> {
        return when (action) {
            is LoginAction.OnScreenOpened -> {
                val newState = state.copy(
                    headerTitle = labelHelper.getLabel("mobile.login.header"),
                    forgotPinTitle = labelHelper.getLabel("mobile.login.forgot_pin"),
                )
                // The explicit return leaves reduce at once with the same pair the when branch
                // would yield.
                return DualText(
                    first = newState,
                    second = LoginNews.InitBiometricPromptInfo(
                        titleLabel = labelHelper.getLabel("mobile.biometric_dialog.title"),
                        subtitleLabel = labelHelper.getLabel("mobile.biometric_dialog.subtitle"),
                        descriptionLabel = labelHelper.getLabel("mobile.biometric_dialog.description"),
                        negativeButtonLabel = labelHelper.getLabel("mobile.biometric_dialog.negative_button"),
                    )
                )
            }
            is LoginAction.OnPinClicked -> {
                // Accepts digits only while fewer than four are stored: with pin "12", a press
                // gives "123" and count 2; the next gives "1234", count 3 and loading; any later
                // press returns nothing.
                if (pin.length + 1 < 4) {
                    pin += action.value
                    DualText(first = state.copy(countFilledPins = pin.length - 1), second = null)
                } else if (pin.length + 1 == 4) {
                    // The fourth digit completes the PIN and starts the login
                    pin += action.value
                    DualText(first = state.copy(countFilledPins = pin.length - 1, isLoading = true), second = null)
                } else DualText(null, null)
            }
            is LoginAction.OnRemoveButtonClicked -> {
                // Deleting from an empty PIN produces neither state nor news.
                if (pin.isBlank()) {
                    DualText(null, null)
                } else {
                    // Drops the last digit, e.g. "123" becomes "12" and countFilledPins becomes 1.
                    pin = pin.substring(0, pin.length-1)
                    DualText(first = state.copy(countFilledPins = pin.length - 1), second = null)
                }
            }
            is LoginAction.OnForgotPinClicked -> {
                DualText(first = null, second = LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToWelcomePage()))
            }
            is LoginAction.OnHideScreen -> {
                // Clearing on hide means the screen reopens with no digits filled.
                pin = ""
                DualText(first = state.copy(countFilledPins = -1), second = null)
            }
            is LoginAction.OnLoginBiometricSuccess -> {
                // Biometric success only shows loading; the typed PIN is left as it is.
                DualText(
                    first = state.copy(isLoading = true),
                    second = null
                )
            }
            is LoginAction.OnLoginBiometricFailure -> {
                // An empty error text falls back to the default error label.
                DualText(
                    first = null,
                    second = LoginNews.ShowError(
                        if (action.errorMessage.isEmpty()) labelHelper.getLabel("mobile.error.default") else action.errorMessage,
                    )
                )
            }
            is LoginAction.OnUserCredentialsChangedOrDeleted -> {
                // Loading stops and a dialog with title, description and button labels reports the
                // changed or deleted credentials.
                DualText(
                    first = state.copy(isLoading = false),
                    second = LoginNews.ShowChangedOrDeletedCredentialDialog(
                        titleLabel = labelHelper.getLabel("mobile.login.biometric_error_dialog.title"),
                        descriptionsLabel = labelHelper.getLabel("mobile.login.biometric_error_dialog.description"),
                        positiveButtonLabel = labelHelper.getLabel("mobile.login.biometric_error_dialog.positive_button"),
                    )
                )
            }
            is LoginAction.ErrorNetworkConnection -> {
                // A network error discards the PIN so the user retypes all four digits.
                pin = ""
                DualText(
                    first = state.copy(countFilledPins = -1, isLoading = false),
                    second = LoginNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
                )
            }
            is LoginAction.ShowBiometric -> {
                // Shows the fingerprint option and passes the initialization vector on for the
                // decrypt prompt.
                DualText(
                    first = state.copy(isFingerprintVisible = true),
                    second = LoginNews.ShowBiometricForDecrypt(action.initializationVector)
                )
            }
            is LoginAction.NeedDecryptData -> {
                // No state change; the cipher and encrypted text are forwarded so the view can
                // decrypt them.
                DualText(
                    first = null,
                    second = LoginNews.DecryptData(
                        cipher = action.cipher,
                        encryptedText = action.encryptedText
                    )
                )
            }
            is LoginAction.LoginSuccess -> {
                // Plain success navigates to the main page with an empty error text.
                DualText(
                    first = state.copy(isLoading = false),
                    second = LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToMainPage(), "")
                )
            }
            is LoginAction.LoginSuccessWithError -> {
                // Success that still carries an error navigates to the main page and passes that
                // message along.
                DualText(
                    first = state.copy(isLoading = false),
                    second = LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToMainPage(), action.errorMessage)
                )
            }
            is LoginAction.LoginFailed -> {
                // A failed login resets the PIN and count and shows the returned error.
                pin = ""
                DualText(
                    first = state.copy(countFilledPins = -1, isLoading = false),
                    second = LoginNews.ShowError(action.errorMessage)
                )
            }
            is LoginAction.LoginFailedWithLogout -> {
                // Failure with logout also clears the PIN, then sends the user to the welcome page
                // with the message.
                pin = ""
                DualText(
                    first = state.copy(countFilledPins = -1, isLoading = false),
                    second = LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToWelcomePage(), action.errorMessage)
                )
            }
            is LoginAction.OpenAdditionalScreen -> {
                // Navigates to the additional screen of the type given by the action, with no
                // error text.
                DualText(
                    first = state.copy(isLoading = false),
                    second = LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToAdditionalScreen(action.additionalScreenType), "")
                )
            }
            else -> DualText(null, null)
        }
    }
}
