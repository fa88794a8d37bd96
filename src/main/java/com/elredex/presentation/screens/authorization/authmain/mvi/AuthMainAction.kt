/*
 * Defines every event the main authorization screen can handle: the screen opening, user taps,
 * results returned by Google and Facebook sign-in, failures, and requests to open other screens,
 * each carrying only the data it needs.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.content.Intent
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.facebook.login.LoginResult

/**
 * Being sealed, a when over these subclasses can cover every case without an else branch.
 */
sealed class AuthMainAction : Action {

    data class OnScreenOpened(val authMainType: AuthMainType) : AuthMainAction()

    object OnBackPressed : AuthMainAction()

    object OnEmailClicked : AuthMainAction()

    object OnGoogleClicked : AuthMainAction()

    object OnFacebookClicked : AuthMainAction()

    object OnQuestionButtonClicked : AuthMainAction()

    /**
     * The Intent is nullable, so handlers must cope with a result that carries no data.
     */
    data class GoogleActivityResultReceived(
        val resultCode: Int,
        val dataResult: Intent?
    ) : AuthMainAction()

    data class OnFacebookCallbackSuccess(val facebookResult: LoginResult) : AuthMainAction()

    data class OnFacebookCallbackFailure(val facebookError: String = "") : AuthMainAction()

    object OnFacebookCallbackCancel : AuthMainAction()

    object ErrorNetworkConnection : AuthMainAction()

    object OpenLoginWithEmail : AuthMainAction()

    data class OpenRegistrationWithEmail(val authProviderType: AuthProviderType) : AuthMainAction()

    object OpenLoginFlow : AuthMainAction()

    object OpenRegistrationFlow : AuthMainAction()

    data class SignInWithGoogleFailure(val googleError: String = ""): AuthMainAction()

    object OnCheckEmailFailure : AuthMainAction()

    /**
     * Either token may be null, while the email and authProviderType are always required.
     */
    data class OpenCompleteRegistration(
        val email: String,
        val googleIdToken: String?,
        val facebookAccessToken: String?,
        val authProviderType: AuthProviderType
    ) : AuthMainAction()

    /**
     * Unlike OpenCompleteRegistration, this carries a googleCode rather than a Google ID token.
     */
    data class OpenLinkScreen(
        val email: String,
        val googleCode: String?,
        val facebookAccessToken: String?,
        val authProviderType: AuthProviderType
    ) : AuthMainAction()

    object OpenCreatePinScreen : AuthMainAction()
}
