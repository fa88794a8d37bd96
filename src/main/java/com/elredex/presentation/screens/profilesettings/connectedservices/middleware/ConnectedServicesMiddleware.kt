/*
 * Turns connected-services screen actions into follow-up actions by doing suspend work: loading
 * the user, linking a Google or Facebook account, or unlinking one. effect is the single entry
 * point and dispatches by action type. It returns null for unhandled actions and for a cancelled
 * Google sign-in. Linking and unlinking both check connectivity first, then call the use case's
 * repository and map the Result into a success or failure action, joining any error values into
 * one message.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.middleware

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import app.userdata.GetUserUseCase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import socialnetwork.LinkSocialNetworkUseCase
import socialnetwork.UnlinkSocialNetworkUseCase

/**
 * The context is used only for the connectivity checks before linking and unlinking.
 */
class ConnectedServicesMiddleware(
    private val context: Context,
    private val getUserDataUseCase: GetUserUseCase,
    private val linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    private val unlinkSocialNetworkUseCase: UnlinkSocialNetworkUseCase
) : Middleware<ConnectedServicesAction>() {

    /**
     * The Facebook path links directly with the callback's access token. The Google path first
     * parses the activity result intent.
     */
    override suspend fun effect(action: ConnectedServicesAction): ConnectedServicesAction? =
        when (action) {
            is ConnectedServicesAction.OnScreenOpened -> getUserData()
            is ConnectedServicesAction.OnDialogUnlinkClicked -> unlinkSocialNetworkFromProfile(
                action.socialNetworkType
            )
            is ConnectedServicesAction.GoogleActivityResultReceived -> handleGoogleActivityResult(
                action.resultCode,
                action.dataResult
            )
            is ConnectedServicesAction.OnFacebookCallbackSuccess -> linkSocialNetworkToProfile(
                socialNetworkType = SocialNetworkType.FACEBOOK,
                facebookAccessToken = action.facebookResult.accessToken.token
            )
            else -> null
        }

    /**
     * A failure carries no detail from the use case, only the failure action itself.
     */
    private suspend fun getUserData(): ConnectedServicesAction =
        when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                ConnectedServicesAction.OnGettingUserSuccess(result.value)
            }
            is Result.Failure -> {
                ConnectedServicesAction.OnGettingUserFailure
            }
        }

    /**
     * RESULT_OK parses the sign-in intent. RESULT_CANCELED returns null, so no follow-up action is
     * produced. Any other code gives a failure with its default message.
     */
    private suspend fun handleGoogleActivityResult(
        resultCode: Int,
        dataResult: Intent?
    ) =
        when (resultCode) {
            Activity.RESULT_OK -> {
                try {
                    val task: Task<GoogleSignInAccount> =
                        GoogleSignIn.getSignedInAccountFromIntent(dataResult)
                    // getResult throws ApiException when sign-in did not succeed, which the catch
                    // below turns into a Google failure with the exception message.
                    val account: GoogleSignInAccount = task.getResult(
                        ApiException::class.java
                    )
                    // A missing idToken is sent as an empty string, so linking is still attempted.
                    linkSocialNetworkToProfile(
                        socialNetworkType = SocialNetworkType.GOOGLE,
                        googleCode = account.idToken ?: ""
                    )
                } catch (e: ApiException) {
                    ConnectedServicesAction.LinkingWithGoogleFailure(e.message ?: "")
                }
            }
            Activity.RESULT_CANCELED -> {
                null
            }
            else -> {
                ConnectedServicesAction.LinkingWithGoogleFailure()
            }
        }

    /**
     * Each caller sets only one of googleCode or facebookAccessToken, leaving the other null.
     */
    private suspend fun linkSocialNetworkToProfile(
        socialNetworkType: SocialNetworkType,
        googleCode: String? = null,
        facebookAccessToken: String? = null
    ): ConnectedServicesAction {

        // Checked before building the request, so an offline device never reaches the repository.
        if (!NetworkUtils.isNetworkConnected(context))
            return ConnectedServicesAction.ErrorNetworkConnection

        return try {
            val socialNetworkModel =
                LinkSocialNetworkModel(
                    provider = socialNetworkType,
                    googleCode = googleCode,
                    facebookAccessToken = facebookAccessToken
                )
            // The request is built as a model and then unpacked into arguments. A null token is
            // passed as an empty string; for example, a Google link sends an empty Facebook token.
            when (val result = linkSocialNetworkUseCase.repository.linkSocialNetwork(
                socialNetworkModel.provider,
                socialNetworkModel.googleCode.orEmpty(),
                socialNetworkModel.facebookAccessToken.orEmpty()
            )) {
                is Result.Success -> {
                    // A Success whose value is false still counts as a failure. Its errors are
                    // joined into the message when present; otherwise the failure action uses its
                    // default.
                    if (result.value)
                        ConnectedServicesAction.LinkSocialNetworkSuccess(providerOfLink = socialNetworkType)
                    else
                        result.errors?.let {
                            ConnectedServicesAction.LinkSocialNetworkFailure(
                                it.joinAllValues()
                            )
                        } ?: ConnectedServicesAction.LinkSocialNetworkFailure()
                }
                is Result.Failure -> {
                    ConnectedServicesAction.LinkSocialNetworkFailure(result.errors.joinAllValues())
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while linking becomes a failure action carrying its message, or
            // an empty string when the exception has none.
            ConnectedServicesAction.LinkSocialNetworkFailure(e.message ?: "")
        }
    }

    /**
     * Mirrors linkSocialNetworkToProfile: a connectivity check, then the repository call, then the
     * same three-way mapping of the result.
     */
    private suspend fun unlinkSocialNetworkFromProfile(socialNetworkType: SocialNetworkType): ConnectedServicesAction {

        if (!NetworkUtils.isNetworkConnected(context))
            return ConnectedServicesAction.ErrorNetworkConnection

        return try {
            when (val result = unlinkSocialNetworkUseCase.repository.unlinkSocialNetwork(
                socialNetworkType
            )) {
                is Result.Success -> {
                    // As with linking, Success with false is reported as an unlink failure rather
                    // than a success.
                    if (result.value)
                        ConnectedServicesAction.UnlinkSocialNetworkSuccess(providerOfLink = socialNetworkType)
                    else
                        result.errors?.let {
                            ConnectedServicesAction.UnlinkSocialNetworkFailure(
                                it.joinAllValues()
                            )
                        } ?: ConnectedServicesAction.UnlinkSocialNetworkFailure()
                }
                is Result.Failure -> {
                    ConnectedServicesAction.UnlinkSocialNetworkFailure(result.errors.joinAllValues())
                }
            }
        } catch (e: Exception) {
            // Exceptions never escape effect from this path; each becomes an unlink failure
            // action.
            ConnectedServicesAction.UnlinkSocialNetworkFailure(e.message ?: "")
        }
    }
}
