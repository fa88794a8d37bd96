/*
 * Turns login screen actions into follow-up actions and keeps the PIN being typed in a mutable
 * field that effect and the login helpers share. Digit clicks build the PIN up to four characters,
 * and the fourth one triggers a network check and loginByPinOrBiometric. Biometric login goes
 * ShowBiometric, then NeedDecryptData, then OnBiometricSecretDecrypted into the same helper. A
 * successful login sends analytics and chooses between an additional screen and the main page
 * based on the grace period. Every failed login clears the PIN.
 */
package com.elredex.presentation.screens.authorization.login.middleware

import android.content.Context
import additionalscreen.GetAdditionalScreenUseCase
import analytics.AnalyticsUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.ui.model.LoginType
import app.errors.ValidationException
import app.extensions.NetworkUtils
import app.extensions.IdentityExpiryUtils.isGracePeriodEnabled as isGracePeriodActive
import app.extensions.joinAllValues
import labels.LabelHelper
import login.LoginByPinOrBiometricUseCase
import app.data.analytics.DefaultPreference
import reporting.ErrorReporter
import timber.log.Timber
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase

class LoginMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val loginByPinOrBiometricUseCase: LoginByPinOrBiometricUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val getUserDataUseCase: GetUserUseCase
) : Middleware<LoginAction>() {

    /**
     * Holds the digits entered so far. It is cleared when the screen hides, when the network is
     * missing at the fourth digit, and on any failed login.
     */
    var currentPin = ""

    /**
     * Returns the next action to dispatch, or null when nothing follows.
     */
    override suspend fun effect(action: LoginAction): LoginAction? {
        return when (action) {
            is LoginAction.OnScreenOpened -> {
                defaultPreference.setNeedHandleGPNotifier(true)
                // The biometric prompt is offered only when the device supports it and an
                // encrypted secret is stored; the stored initialization vector is sent with it.
                if (NetworkUtils.isBiometricAvailable(context) &&
                    defaultPreference.getEncryptedBiometricValue().isNotEmpty()
                ) {
                    LoginAction.ShowBiometric(defaultPreference.getInitializationVectorValue())
                } else {
                    null
                }
            }
            is LoginAction.OnPinClicked -> {
                // The login starts once the fourth digit is entered
                val isPinCodeFull = currentPin.length + 1 == 4
                // Example: with "123" held, length + 1 is 4, so the digit is appended and login
                // runs with "1234"; with "12" held, the digit is only stored. Once four digits are
                // held, for instance after a successful login that leaves the PIN in place,
                // further digits are ignored.
                when {
                    currentPin.length + 1 < 4 -> {
                        currentPin += action.value
                        null
                    }
                    isPinCodeFull -> {
                        currentPin += action.value
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            // Clearing the PIN makes the user retype all four digits after the
                            // network error.
                            currentPin = ""
                            LoginAction.ErrorNetworkConnection
                        } else {
                            loginByPinOrBiometric(LoginType.LOGIN_BY_PIN_CODE, currentPin)
                        }
                    }
                    else -> null
                }
            }
            is LoginAction.OnRemoveButtonClicked -> {
                // This guard prevents substring from getting an end index of -1 on an empty PIN.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
                null
            }
            is LoginAction.OnForgotPinClicked -> {
                clearUserDataUseCase()
                null
            }
            is LoginAction.OnButtonFingerprintClicked -> {
                if (NetworkUtils.isBiometricAvailable(context) &&
                    defaultPreference.getEncryptedBiometricValue().isNotEmpty()
                ) {
                    LoginAction.ShowBiometric(defaultPreference.getInitializationVectorValue())
                } else {
                    null
                }
            }
            is LoginAction.OnHideScreen -> {
                currentPin = ""
                null
            }
            is LoginAction.OnLoginBiometricSuccess -> {
                // Asks for the stored encrypted value to be decrypted with the cipher returned by
                // the successful prompt.
                LoginAction.NeedDecryptData(action.cipher, defaultPreference.getEncryptedBiometricValue())
            }
            is LoginAction.OnUserCredentialsChangedOrDeleted -> {
                defaultPreference.clearOfflineHashes()
                null
            }
            is LoginAction.OnBiometricSecretDecrypted -> {
                // An empty decrypted secret ends the flow without a login request.
                if (action.secretValue.isEmpty()) {
                    null
                } else {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        LoginAction.ErrorNetworkConnection
                    } else {
                        loginByPinOrBiometric(
                            loginType = LoginType.LOGIN_BY_BIOMETRIC,
                            pinOrSecret = action.secretValue
                        )
                    }
                }
            }
            else -> null
        }
    }

    private suspend fun loginByPinOrBiometric(
        loginType: LoginType,
        pinOrSecret: String
    ): LoginAction {
        return try {
            val loginModel = LoginModel(
                loginType = loginType,
                secretValue = pinOrSecret,
                clientIdentifier = NetworkUtils.getDeviceId(context)
            )
            when (val result = loginByPinOrBiometricUseCase(loginModel)) {
                is Result.Success -> {
                    sendAnalyticsEvent(AnalyticsEvent.SuccessAuthorization)
                    // Messages returned with a successful result are passed on so the main page
                    // can show them.
                    getAdditionalScreen(result.errors)
                }
                is Result.Failure -> {
                    currentPin = ""
                    // A ValidationException also wipes user data and returns the logout variant.
                    // Other failures keep the data and only report the joined messages.
                    if (result.exception !is ValidationException) {
                        LoginAction.LoginFailed(joinAllValues(result.errors))
                    } else {
                        clearUserDataUseCase()
                        LoginAction.LoginFailedWithLogout(joinAllValues(result.errors))
                    }
                }
            }
        } catch (e: Throwable) {
            // Any thrown error, including one from reading the device id, is logged and reported.
            // It then becomes the default error label, with the PIN cleared.
            Timber.e(e)
            ErrorReporter.report(e)
            currentPin = ""
            LoginAction.LoginFailed(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * The main page replaces the returned screen when the lookup fails or the grace period is
     * active.
     */
    private suspend fun getAdditionalScreen(errorMessages: Map<String, String>?): LoginAction {
        return when (val result = getAdditionalScreenUseCase()) {
            is Result.Success -> {
                when {
                    isGracePeriodEnabled() -> openMainPage(errorMessages)
                    else -> LoginAction.OpenAdditionalScreen(additionalScreenType = result.value)
                }
            }
            is Result.Failure -> openMainPage(errorMessages)
        }
    }

    /**
     * If the user cannot be loaded, the grace period counts as inactive.
     */
    private suspend fun isGracePeriodEnabled(): Boolean {
        return when (val result = getUserDataUseCase()) {
            is Result.Success -> isGracePeriodActive(result.value)
            is Result.Failure -> false
        }
    }

    private fun openMainPage(errorMessages: Map<String, String>?): LoginAction {
        // Null or empty messages give a plain LoginSuccess; otherwise all values are joined into
        // LoginSuccessWithError.
        return if (errorMessages.isNullOrEmpty()) {
            LoginAction.LoginSuccess
        } else {
            LoginAction.LoginSuccessWithError(joinAllValues(errorMessages))
        }
    }
}
