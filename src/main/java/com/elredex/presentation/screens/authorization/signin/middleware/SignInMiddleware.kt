package com.elredex.presentation.screens.authorization.signin.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import app.data.analytics.DefaultPreference
import app.extensions.NetworkUtils
import app.extensions.isNetworkAvailable
import app.extensions.joinValuesExcept
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import labels.LabelHelper
import reporting.ErrorReporter
import signin.SignInUserUseCase
import timber.log.Timber

// Checks the e-mail and password the trader typed, then signs in with them.
internal class SignInMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val signInUserUseCase: SignInUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<SignInAction>() {

    override suspend fun effect(action: SignInAction): SignInAction? = when (action) {
        is SignInAction.OnScreenOpened -> {
            sendAnalyticsEvent.track(AnalyticsEvent.OpenedAuthorization)
            action.email.takeIf { it.isNotEmpty() }?.let { SignInAction.SetEmail(it) }
        }
        is SignInAction.OnSignInClicked -> signIn(action.email, action.password)
        else -> null
    }

    private suspend fun signIn(email: String, password: String): SignInAction {
        val emailError = if (email.isEmpty()) labelHelper.getLabel("mobile.registration.account.error_empty_email") else ""
        val passwordError = if (password.isEmpty()) labelHelper.getLabel("mobile.sign_in.error_password_is_empty") else ""
        if (emailError.isNotEmpty() || passwordError.isNotEmpty()) return SignInAction.SignInInvalid(emailError, passwordError)
        if (!context.isNetworkAvailable()) return SignInAction.ErrorNetworkConnection

        return try {
            val params = SignInEmailAndPasswordModel(email, password, NetworkUtils.getDeviceId(context))
            when (val result = signInUserUseCase(params)) {
                is Result.Success -> {
                    val errors = result.errors
                    if (errors.isNullOrEmpty()) SignInAction.SignInSuccess
                    else SignInAction.SignInSuccessWithError(
                        errors["email"].orEmpty(),
                        errors["password"].orEmpty(),
                        errors.joinValuesExcept(listOf("email", "password"))
                    )
                }
                is Result.Failure -> {
                    val general = result.errors.joinValuesExcept(listOf("email", "password"))
                    sendAnalyticsEvent.track(AnalyticsEvent.FailureSignIn(general))
                    SignInAction.SignInFailure(result.errors["email"].orEmpty(), result.errors["password"].orEmpty(), general)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            SignInAction.SignInFailure("", "", labelHelper.getLabel("mobile.error.default"))
        }
    }
}
