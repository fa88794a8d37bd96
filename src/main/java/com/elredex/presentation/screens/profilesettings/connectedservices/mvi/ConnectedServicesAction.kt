/*
 * Defines every input the connected services screen's MVI flow can receive, as one sealed
 * hierarchy implementing Action. User inputs such as opening the screen, clicks and back sit
 * beside outcomes from login SDK callbacks, the user fetch, and link or unlink requests. Because
 * the class is sealed, a when over these actions can be exhaustive.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.content.Intent
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.facebook.login.LoginResult as FacebookLoginResult

sealed class ConnectedServicesAction : Action {

    object OnScreenOpened : ConnectedServicesAction()

    object OnGoogleClicked : ConnectedServicesAction()

    object OnFacebookClicked : ConnectedServicesAction()

    data class OnDialogUnlinkClicked(val socialNetworkType: SocialNetworkType): ConnectedServicesAction()

    object OnBackPressed: ConnectedServicesAction()

    /**
     * Carries the raw result code and Intent unparsed, and the Intent may be null.
     */
    data class GoogleActivityResultReceived(val resultCode: Int, val dataResult: Intent?): ConnectedServicesAction()

    /**
     * Wraps the Facebook SDK's LoginResult, imported under an alias.
     */
    data class OnFacebookCallbackSuccess(val facebookResult: FacebookLoginResult): ConnectedServicesAction()

    data class OnGettingUserSuccess(val user: UserModel): ConnectedServicesAction()

    object OnGettingUserFailure: ConnectedServicesAction()

    object ErrorNetworkConnection: ConnectedServicesAction()

    /**
     * Error-text fields default to an empty string, so these actions can be built without a
     * message.
     */
    data class LinkingWithGoogleFailure(val googleError: String = ""): ConnectedServicesAction()

    data class OnFacebookCallbackFailure(val facebookError: String = ""): ConnectedServicesAction()

    object OnFacebookCallbackCancel: ConnectedServicesAction()

    /**
     * Names which provider the link succeeded for.
     */
    data class LinkSocialNetworkSuccess(val providerOfLink: SocialNetworkType): ConnectedServicesAction()

    data class LinkSocialNetworkFailure(val errorMessage: String = ""): ConnectedServicesAction()

    data class UnlinkSocialNetworkSuccess(val providerOfLink: SocialNetworkType): ConnectedServicesAction()

    data class UnlinkSocialNetworkFailure(val errorMessage: String = ""): ConnectedServicesAction()
}
