/*
 * Runs the side effects of the link-social-network page. It tracks analytics when the screen opens
 * and when the link button is clicked. It then checks that a password was entered, signs the user
 * in by email and password, and links the chosen social provider only after that sign-in succeeds.
 * Each handled step returns a follow-up page action, or null when nothing follows. Both network
 * steps check connectivity first and turn exceptions from their calls into failure actions
 * carrying the default error label.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.middleware

import android.content.Context

import app.extensions.NetworkUtils
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import app.extensions.joinValuesExcept
import app.text.AppTextUtils

import reporting.report

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

import analytics.AnalyticsUseCase

import labels.LabelHelper

import signin.SignInUserUseCase

import timber.log.Timber

import socialnetwork.LinkSocialNetworkUseCase

class LinkSocialNetworkPageMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val signInUserUseCase: SignInUserUseCase,
    private val linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<LinkSocialNetworkPageAction>() {
    /**
     * Returns the next action to dispatch. Null means nothing follows, which is the result for the
     * screen-opened action and for any action not matched here.
     */
    override suspend fun effect(action: LinkSocialNetworkPageAction): LinkSocialNetworkPageAction? {
        when (action) {
            is LinkSocialNetworkPageAction.OnScreenOpened -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenedLinkSocialMedia)
            }

            is LinkSocialNetworkPageAction.OnLinkAccountClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickLinkButton)

                var passwordError: String = ""
                // An empty password short-circuits with its label as the password error and an
                // empty general error, so no sign-in request is made.
                if (action.password.isEmpty()) passwordError =
                    labelHelper.getLabel("mobile.sign_in.error_password_is_empty")

                return if (passwordError.isNotEmpty()) LinkSocialNetworkPageAction.OnSignInFailure(passwordError, "")
                else signInUser(
                    action.args.email,
                    action.password,
                    action.args.provider,
                    action.args.googleCode.orEmpty(),
                    action.args.facebookAccessToken.orEmpty()
                )
            }

            else -> Unit
        }

        return null
    }

    private suspend fun signInUser(
        email: String,
        password: String,
        provider: SocialNetworkType,
        googleCode: String,
        facebookAccessToken: String,
    ): LinkSocialNetworkPageAction {
        // Checked before any request. When offline, this returns ErrorNetworkConnection without
        // calling the use case.
        if (!context.isNetworkAvailable()) {
            return LinkSocialNetworkPageAction.ErrorNetworkConnection
        }

        return try {
            val deviceId = NetworkUtils.getDeviceId(context)
            val params = SignInEmailAndPasswordModel(email, password, deviceId)

            // The link step is reached only when the sign-in use case returns Success.
            when (val result = signInUserUseCase.invoke(params)) {
                is Result.Success -> {
                    linkSocialNetworkToUser(
                        provider = provider,
                        facebookAccessToken = facebookAccessToken,
                        googleCode = googleCode
                    )
                }

                is Result.Failure -> {
                    // Password errors go to the field slot and every other entry is joined into
                    // the general message. For example, errors keyed password and email put the
                    // password text first and only the email text second.
                    val errorMessagePassword = AppTextUtils.orSpace(result.errors["password"])
                    val errorMessage = joinValuesExcept(listOf("password"), result.errors)
                    LinkSocialNetworkPageAction.OnSignInFailure(errorMessagePassword, errorMessage)
                }
            }

        } catch (e: Throwable) {
            // Any throwable is logged, reported and tracked with its localized message, while the
            // user sees only the default error label.
            Timber.Forest.e(e)
            e.report()
            val errorMessage = e.localizedMessage.orEmpty()
            sendAnalyticsEvent.track(AnalyticsEvent.FailureSignIn(errorMessage))
            LinkSocialNetworkPageAction.OnSignInFailure("", labelHelper.getLabel("mobile.error.default"))
        }
    }

    private suspend fun linkSocialNetworkToUser(
        provider: SocialNetworkType,
        googleCode: String,
        facebookAccessToken: String
    ): LinkSocialNetworkPageAction {
        // Connectivity is checked again before the link request, with the same offline result as
        // sign-in.
        if (!context.isNetworkAvailable()) {
            return LinkSocialNetworkPageAction.ErrorNetworkConnection
        }

        return try {
            val params = LinkSocialNetworkModel(
                provider,
                googleCode,
                facebookAccessToken
            )

            val result = linkSocialNetworkUseCase.invoke(params)
            when (result) {
                is Result.Success -> {
                    // A Success whose value is false still counts as a failure. Its errors are
                    // joined, or an empty message is used when errors is null.
                    return if (result.value)
                        LinkSocialNetworkPageAction.OnLinkSuccess
                    else
                        if (result.errors == null) LinkSocialNetworkPageAction.OnLinkToUserFailure("")
                        else LinkSocialNetworkPageAction.OnLinkToUserFailure(result.errors.joinAllValues())
                }
                is Result.Failure -> LinkSocialNetworkPageAction.OnLinkToUserFailure(result.errors.joinAllValues())
            }
        } catch (e: Throwable) {
            // Exceptions are logged and reported, and the default error label becomes the link
            // failure message.
            Timber.Forest.e(e)
            e.report()
            LinkSocialNetworkPageAction.OnLinkToUserFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }
}
