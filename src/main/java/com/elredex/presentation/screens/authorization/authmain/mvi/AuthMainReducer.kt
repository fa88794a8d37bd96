/*
 * Turns each action on the authorization entry screen into an optional new state and an optional
 * one-shot news event, such as navigation, starting a provider sign-in, or showing a message. A
 * null state in the returned pair means the current state is kept, and a null news means nothing
 * is emitted. Screen texts are looked up through LabelHelper, using keys built from the companion
 * constants. The isLoading flag is set when Google or Facebook sign-in starts, and the failure,
 * cancel and result-routing actions clear it again.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.app.Activity
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainFragmentDirections
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.justmarkets.R
import labels.LabelHelper

class AuthMainReducer(
    private val labelHelper: LabelHelper
) : Reducer<AuthMainState, AuthMainAction, AuthMainNews> {

    override suspend fun reduce(
        state: AuthMainState,
        action: AuthMainAction
    ): Pair<AuthMainState?, AuthMainNews?> {
        // Every branch returns a pair, so callers must handle null on either side; actions not
        // listed here fall to the final else and change nothing.
        return when (action) {
            is AuthMainAction.OnScreenOpened -> {
                // CREATE_ACCOUNT_FLOW picks the create-account key part; every other AuthMainType,
                // including SIGN_IN_FLOW, gets the log-in texts.
                val keyPart = if (action.authMainType == AuthMainType.CREATE_ACCOUNT_FLOW) {
                    CREATE_ACCOUNT_TITLE_KEY
                } else {
                    SIGN_IN_TITLE_KEY
                }

                // Example: in the create-account flow this yields
                // "mobile.auth_main.create_account.toolbar_title"; the two question keys are built
                // the same way with their own suffixes.
                val titleKey = "$AUTH_PART_KEY$keyPart${TOOLBAR_TITLE_KEY}"
                val questionLabelKey = "$AUTH_PART_KEY$keyPart$QUESTION_LABEL_KEY"
                val questionButtonLabelKey = "$AUTH_PART_KEY$keyPart$QUESTION_BUTTON_LABEL_KEY"

                val title = labelHelper.getLabel(titleKey)
                val questionLabel = labelHelper.getLabel(questionLabelKey)
                val questionButtonLabel = labelHelper.getLabel(questionButtonLabelKey)
                // The three provider button labels use fixed keys, so they are the same in both
                // flows.
                val buttonEmailLabel = labelHelper.getLabel(EMAIL_BUTTON_LABEL_KEY)
                val buttonGoogleLabel = labelHelper.getLabel(GOOGLE_BUTTON_LABEL_KEY)
                val buttonFacebookLabel = labelHelper.getLabel(FACEBOOK_BUTTON_LABEL_KEY)

                val newState = state.copy(
                    toolbarTitle = title,
                    emailButtonLabel = buttonEmailLabel,
                    googleButtonLabel = buttonGoogleLabel,
                    facebookButtonLabel = buttonFacebookLabel,
                    questionLabel = questionLabel,
                    questionButtonLabel = questionButtonLabel
                )

                Pair(newState, null)
            }
            is AuthMainAction.OnBackPressed -> {
                // Back press only emits news and leaves the state untouched.
                Pair(null, AuthMainNews.ComeBack)
            }

            is AuthMainAction.OnGoogleClicked -> {
                val newState = state.copy(
                    isLoading = true
                )
                // Loading is turned on together with the news, so the screen shows progress while
                // the external Google sign-in runs.
                Pair(newState, AuthMainNews.OpenGoogleSignIn)
            }

            is AuthMainAction.OnFacebookClicked -> {
                val newState = state.copy(
                    isLoading = true
                )
                Pair(newState, AuthMainNews.OpenFacebookSignIn)
            }

            is AuthMainAction.GoogleActivityResultReceived -> {
                // RESULT_OK keeps the spinner on because sign-in continues after the result; any
                // other result code clears it without a message.
                val newState = state.copy(
                    isLoading = action.resultCode == Activity.RESULT_OK
                )

                Pair(newState, null)
            }

            is AuthMainAction.ErrorNetworkConnection -> {
                val newState = state.copy(
                    isLoading = false
                )
                // The network error shows an info message with an icon rather than an error, and
                // it also stops loading.
                val infoMessage = labelHelper.getLabel("mobile.error.network")
                Pair(newState, AuthMainNews.ShowInfo(R.drawable.ic_network_error, infoMessage))
            }

            is AuthMainAction.OpenLoginWithEmail -> {
                // Email login is pure navigation with no state change, so the current loading flag
                // stays as it is.
                Pair(null, AuthMainNews.OpenScreen(AuthMainFragmentDirections.authMainToSignIn()))
            }

            is AuthMainAction.OpenRegistrationWithEmail -> {
                val arguments = RegistrationAccountArguments(
                    authProviderType = action.authProviderType
                )
                val direction =
                    AuthMainFragmentDirections.authMainToRegistrationAccount(registrationAccountArguments = arguments)

                Pair(null, AuthMainNews.OpenScreen(direction))
            }

            is AuthMainAction.OpenLoginFlow -> {
                // Reopens this same screen with SIGN_IN_FLOW; OnScreenOpened then receives that
                // type and loads the log-in texts.
                val direction =
                    AuthMainFragmentDirections.authMainToAuthMain(authMainType = AuthMainType.SIGN_IN_FLOW)

                Pair(null, AuthMainNews.OpenScreen(direction))
            }

            is AuthMainAction.OpenRegistrationFlow -> {
                // Same as the branch above, but with CREATE_ACCOUNT_FLOW, so the reopened screen
                // loads the create-account texts.
                val direction =
                    AuthMainFragmentDirections.authMainToAuthMain(authMainType = AuthMainType.CREATE_ACCOUNT_FLOW)

                Pair(null, AuthMainNews.OpenScreen(direction))
            }

            is AuthMainAction.SignInWithGoogleFailure -> {
                val newState = state.copy(
                    isLoading = false
                )
                // An empty provider message falls back to the generic default error label, so the
                // user never sees a blank error.
                val errorMessage = action.googleError.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                Pair(newState, AuthMainNews.ShowError(errorMessage))
            }

            is AuthMainAction.OnCheckEmailFailure -> {
                val newState = state.copy(
                    isLoading = false
                )
                // This failure carries no message of its own, so the default label is always used.
                val errorMessage = labelHelper.getLabel("mobile.error.default")
                Pair(newState, AuthMainNews.ShowError(errorMessage))
            }

            is AuthMainAction.OnFacebookCallbackFailure -> {
                val newState = state.copy(
                    isLoading = false
                )
                val errorMessage = action.facebookError.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                Pair(newState, AuthMainNews.ShowError(errorMessage))
            }

            is AuthMainAction.OnFacebookCallbackCancel -> {
                val newState = state.copy(
                    isLoading = false
                )
                // Cancelling only stops the spinner; no message is shown.
                Pair(newState, null)
            }

            is AuthMainAction.OpenCreatePinScreen -> {
                val newState = state.copy(
                    isLoading = false
                )
                // Reached after a successful authorization, so loading is cleared before leaving
                // for PIN creation.
                val direction = AuthMainFragmentDirections.authMainToCreatePin(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION)
                Pair(newState, AuthMainNews.OpenScreen(direction))
            }

            is AuthMainAction.OpenLinkScreen -> {
                val newState = state.copy(
                    isLoading = false
                )

                // For the email provider the spinner is cleared and no screen is opened. Facebook
                // maps to FACEBOOK, and every other non-email provider maps to GOOGLE.
                val news = if (action.authProviderType != AuthProviderType.PROVIDER_OF_EMAIL) {
                    val socialNetworkType = if (action.authProviderType == AuthProviderType.PROVIDER_OF_FACEBOOK) {
                        SocialNetworkType.FACEBOOK
                    } else {
                        SocialNetworkType.GOOGLE
                    }
                    // Passes both the Google code and the Facebook token through unchanged; the
                    // link screen receives whichever one this action carries.
                    val direction = AuthMainFragmentDirections.authMainToLinkSocialNetwork(
                        LinkSocialNetworkPageArguments(
                            email = action.email,
                            provider = socialNetworkType,
                            googleCode = action.googleCode,
                            facebookAccessToken = action.facebookAccessToken
                        )
                    )
                    AuthMainNews.OpenScreen(direction)
                } else null

                Pair(newState, news)
            }

            is AuthMainAction.OpenCompleteRegistration -> {
                val newState = state.copy(
                    isLoading = false
                )
                // Unlike OpenRegistrationWithEmail, this passes the email and provider tokens
                // along, so registration can continue with the identity already obtained.
                val arguments = RegistrationAccountArguments(
                    email = action.email,
                    googleIdToken = action.googleIdToken,
                    facebookAccessToken = action.facebookAccessToken,
                    authProviderType = action.authProviderType
                )
                val direction = AuthMainFragmentDirections.authMainToRegistrationAccount(registrationAccountArguments = arguments)
                Pair(newState, AuthMainNews.OpenScreen(direction))
            }

            else -> Pair(null, null)
        }
    }

    /**
     * The key parts are joined in the order base, flow part, element suffix; each part after the
     * first starts with a dot, so joining them needs no separator.
     */
    private companion object {
        private const val AUTH_PART_KEY = "mobile.auth_main"
        private const val SIGN_IN_TITLE_KEY = ".log_in_account"
        private const val CREATE_ACCOUNT_TITLE_KEY = ".create_account"
        private const val TOOLBAR_TITLE_KEY = ".toolbar_title"
        private const val QUESTION_LABEL_KEY = ".question_label"
        private const val QUESTION_BUTTON_LABEL_KEY = ".question_button_label"
        private const val EMAIL_BUTTON_LABEL_KEY = "mobile.auth_main.button_email_label"
        private const val GOOGLE_BUTTON_LABEL_KEY = "mobile.auth_main.button_google_label"
        private const val FACEBOOK_BUTTON_LABEL_KEY = "mobile.auth_main.button_facebook_label"
    }
}
