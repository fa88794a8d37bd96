/*
 * Turns actions from the authorization entry screen into follow-up actions. Email clicks go to
 * registration or login, and Google or Facebook results become a social sign-in request whose
 * response picks the next screen. State lives in mutable fields between calls: the flow type set
 * on screen open, and the provider and tokens set when a social result arrives. Each social result
 * clears the previous provider's data, records its own provider, then reaches checkEmailOfUser,
 * which builds the request from those fields. A null return means no follow-up action.
 */
package com.elredex.presentation.screens.authorization.authmain.middleware

import app.graphql.type.AuthProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.extensions.NetworkUtils
import reporting.ErrorReporter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.authmain.ui.model.GoogleAccountModel
import analytics.AnalyticsUseCase
import re.SignInSocialNetworkUseCase
import com.facebook.login.LoginResult as FacebookLoginResult
import timber.log.Timber

class AuthMainMiddleware(
    private val context: Context,
    private val signInSocialNetworkUseCase: SignInSocialNetworkUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<AuthMainAction>() {

    /**
     * Filled only by a successful or failed Google result and cleared on every new social result;
     * it supplies the email, ID token and server auth code used later.
     */
    var googleAccountModel: GoogleAccountModel? = null
    var facebookAccessToken: String? = null
    /**
     * Read by checkEmailOfUser to pick the request provider, the failure action and the email
     * source, so it must be set before that call.
     */
    var authProviderType: AuthProviderType? = null
    /**
     * Defaults to the create-account flow until OnScreenOpened replaces it; it steers email and
     * question-button routing and the analytics event type.
     */
    var authMainType: AuthMainType = AuthMainType.CREATE_ACCOUNT_FLOW

    override suspend fun effect(action: AuthMainAction): AuthMainAction? {
        return when (action) {
            is AuthMainAction.OnScreenOpened -> {
                // Only stores the flow type; later clicks read it.
                authMainType = action.authMainType
                null
            }
            is AuthMainAction.OnEmailClicked -> {
                sendAnalyticsEventIfNeed("email")
                if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW)
                    AuthMainAction.OpenRegistrationWithEmail(
                        authProviderType = AuthProviderType.PROVIDER_OF_EMAIL
                    )
                else AuthMainAction.OpenLoginWithEmail
            }
            is AuthMainAction.OnGoogleClicked -> {
                // These clicks produce no follow-up here; sign-in work in this class starts only
                // when the matching result actions arrive.
                null
            }
            is AuthMainAction.OnFacebookClicked -> {
                null
            }
            is AuthMainAction.OnQuestionButtonClicked -> {
                // Toggles to the opposite flow: create-account opens login, any other flow opens
                // registration.
                if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW)
                    AuthMainAction.OpenLoginFlow
                else
                    AuthMainAction.OpenRegistrationFlow
            }
            is AuthMainAction.GoogleActivityResultReceived -> {
                sendAnalyticsEventIfNeed("google")
                // Reset also nulls authProviderType, so the provider must be assigned after it, as
                // on the next line.
                resetLocaleVariable()
                authProviderType = AuthProviderType.PROVIDER_OF_GOOGLE
                handleGoogleActivityResult(action.resultCode, action.dataResult)
            }
            is AuthMainAction.OnFacebookCallbackSuccess -> {
                sendAnalyticsEventIfNeed("facebook")
                resetLocaleVariable()
                authProviderType = AuthProviderType.PROVIDER_OF_FACEBOOK
                handleFacebookResult(action.facebookResult)
            }
            else -> null
        }
    }

    /**
     * Clearing both providers' data keeps one provider's token out of another's request; after a
     * Google attempt then Facebook, googleAccountModel is null, so the Facebook request carries an
     * empty email.
     */
    private fun resetLocaleVariable() {
        googleAccountModel = null
        facebookAccessToken = null
        authProviderType = null
    }

    private suspend fun handleGoogleActivityResult(
        resultCode: Int,
        accountTask: Intent?
    ): AuthMainAction? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // Reads the signed-in account from the returned intent; getResult throws
                // ApiException if sign-in failed.
                val task = GoogleSignIn.getSignedInAccountFromIntent(accountTask)
                try {
                    val account = task.getResult(ApiException::class.java)
                    // Missing email, ID token or server auth code become empty strings, not null.
                    googleAccountModel = GoogleAccountModel(
                        email = account.email ?: "",
                        tokenId = account.idToken ?: "",
                        serverAuthCode = account.serverAuthCode ?: ""
                    )
                } catch (e: Throwable) {
                    Timber.e(e)
                    ErrorReporter.report(e)
                    // After logging and reporting, a default model is stored and the check below
                    // still runs with its values.
                    googleAccountModel = GoogleAccountModel()
                }
                checkEmailOfUser()
            }
            // A cancelled picker yields no action, so nothing is shown.
            Activity.RESULT_CANCELED -> {
                null
            }
            else -> {
                // Any other result code maps straight to a Google failure without a network call.
                AuthMainAction.SignInWithGoogleFailure()
            }
        }
    }

    private suspend fun handleFacebookResult(facebookResult: FacebookLoginResult): AuthMainAction {
        // Only the token is kept; the email is taken from the sign-in response later.
        facebookAccessToken = facebookResult.accessToken.token
        return checkEmailOfUser()
    }

    private suspend fun checkEmailOfUser(): AuthMainAction {

        // Only Google supplies an email here; Facebook requests send an empty string.
        val email = googleAccountModel?.email ?: ""

        // Null or email provider returns OnCheckEmailFailure at once, before the network check or
        // use case.
        val authProvider: AuthProvider = when (authProviderType) {
            AuthProviderType.PROVIDER_OF_GOOGLE -> AuthProvider.google_oauth2
            AuthProviderType.PROVIDER_OF_FACEBOOK -> AuthProvider.facebook
            else -> return AuthMainAction.OnCheckEmailFailure
        }
        val networkUseCaseParams = SignInSocialNetworkModel(
            email = email,
            provider = authProvider,
            googleIdToken = googleAccountModel?.tokenId,
            facebookAccessToken = facebookAccessToken,
            clientIdentifier = NetworkUtils.getDeviceId(context)
        )
        // Connectivity is checked after building the params; offline returns
        // ErrorNetworkConnection and the use case is never called.
        return if (!NetworkUtils.isNetworkAvailable(context)) {
            AuthMainAction.ErrorNetworkConnection
        } else {
            try {
                when (val result =
                    signInSocialNetworkUseCase(networkUseCaseParams)) {
                    is Result.Success -> {
                        val userExistResponse = result.value

                        // Facebook uses the email reported in the response; Google keeps its
                        // account email.
                        val socialEmail =
                            if (authProviderType == AuthProviderType.PROVIDER_OF_FACEBOOK)
                                userExistResponse.socialNetworkEmail
                            else
                                email

                        // Existing and linked opens PIN creation; existing but unlinked opens
                        // linking with the Google server auth code; otherwise registration
                        // completes with the Google ID token. Facebook passes its access token in
                        // both cases.
                        when {
                            userExistResponse.isUserExist && userExistResponse.isSocialNetworkLinked -> {
                                AuthMainAction.OpenCreatePinScreen
                            }
                            userExistResponse.isUserExist && !userExistResponse.isSocialNetworkLinked -> {
                                AuthMainAction.OpenLinkScreen(
                                    email = socialEmail,
                                    googleCode = googleAccountModel?.serverAuthCode,
                                    facebookAccessToken = facebookAccessToken,
                                    authProviderType = authProviderType
                                        ?: AuthProviderType.PROVIDER_OF_EMAIL
                                )
                            }
                            else -> {
                                AuthMainAction.OpenCompleteRegistration(
                                    email = socialEmail,
                                    googleIdToken = googleAccountModel?.tokenId,
                                    facebookAccessToken = facebookAccessToken,
                                    authProviderType = authProviderType
                                        ?: AuthProviderType.PROVIDER_OF_EMAIL
                                )
                            }
                        }
                    }
                    is Result.Failure -> {
                        // Provider picks the failure action: Google gets its own, anything else is
                        // treated as Facebook.
                        if (authProviderType == AuthProviderType.PROVIDER_OF_GOOGLE) {
                            AuthMainAction.SignInWithGoogleFailure()
                        } else {
                            AuthMainAction.OnFacebookCallbackFailure()
                        }
                    }
                }

            } catch (e: Throwable) {
                // Exceptions from the use case are logged, reported and mapped to the same
                // provider-based failure as a Result.Failure.
                Timber.e(e)
                ErrorReporter.report(e)
                if (authProviderType == AuthProviderType.PROVIDER_OF_GOOGLE) {
                    AuthMainAction.SignInWithGoogleFailure()
                } else {
                    AuthMainAction.OnFacebookCallbackFailure()
                }
            }
        }
    }

    /**
     * Tracks on every call; the flow type decides between a registration-type and an
     * authorization-type event with the given provider label.
     */
    private suspend fun sendAnalyticsEventIfNeed(providerType: String) {
        sendAnalyticsEvent.track(
            if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW)
                AnalyticsEvent.ChooseRegistrationType(providerType)
            else AnalyticsEvent.ChooseAuthorizationType(providerType)
        )
    }
}
