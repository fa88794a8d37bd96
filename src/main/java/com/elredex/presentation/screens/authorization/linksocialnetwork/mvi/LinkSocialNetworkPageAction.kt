/*
 * Lists every input to the link-social-network screen's MVI flow: user events such as opening the
 * screen, typing a password or pressing buttons, and result events for a successful link, a
 * sign-in or linking failure, and a lost connection. Because the class is sealed, a `when` over it
 * can cover all cases exhaustively.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

sealed class LinkSocialNetworkPageAction : Action {

    data class OnScreenOpened(
        val socialNetworkType: SocialNetworkType
    ) : LinkSocialNetworkPageAction()

    data class OnPasswordChanged(
        val newPassword: String
    ) : LinkSocialNetworkPageAction()

    /**
     * Holds the screen arguments together with the typed password, so the link request carries
     * everything it needs.
     */
    data class OnLinkAccountClicked(
        val args: LinkSocialNetworkPageArguments,
        val password: String
    ) : LinkSocialNetworkPageAction()

    object OnForgotPasswordClicked : LinkSocialNetworkPageAction()

    object OnBackPressed : LinkSocialNetworkPageAction()

    object OnLinkSuccess : LinkSocialNetworkPageAction()

    /**
     * Keeps a password-specific message separate from a general one.
     */
    data class OnSignInFailure(
        val errorMessagePassword: String,
        val errorMessageGeneral: String
    ) : LinkSocialNetworkPageAction()

    data class OnLinkToUserFailure(
        val errorMessageGeneral: String
    ) : LinkSocialNetworkPageAction()

    object ErrorNetworkConnection : LinkSocialNetworkPageAction()
}
