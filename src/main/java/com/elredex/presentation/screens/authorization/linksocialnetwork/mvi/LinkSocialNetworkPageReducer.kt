/*
 * Turns each action of the social-network account-linking screen into an optional new screen state
 * and an optional one-shot news event, returned together as a pair. Screen texts are fetched from
 * the label helper by fixed keys when the screen opens. The link button sets a loading flag, and
 * the success, link-to-user failure, sign-in failure and network-error actions clear it. Both
 * linking success and link-to-user failure navigate to PIN creation, the failure case passing its
 * general message along. Sign-in failure keeps the user on the screen and shows an error.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.ErrorNetworkConnection
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnBackPressed
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnForgotPasswordClicked
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnLinkAccountClicked
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnLinkSuccess
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnLinkToUserFailure
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnPasswordChanged
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnScreenOpened
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction.OnSignInFailure
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews.ComeBack
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews.HideKeyboard
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews.ShowError
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews.ShowInfo
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.justmarkets.R
import labels.LabelHelper

/**
 * Every string this reducer places in state or news, apart from action-supplied messages, comes
 * from labelHelper by key.
 */
class LinkSocialNetworkPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<LinkSocialNetworkPageState, LinkSocialNetworkPageAction, LinkSocialNetworkPageNews> {

    override suspend fun reduce(
        state: LinkSocialNetworkPageState,
        action: LinkSocialNetworkPageAction
    ): Pair<LinkSocialNetworkPageState?, LinkSocialNetworkPageNews?> {
        // Both start as null, so a branch that leaves one unassigned returns null for it; for
        // example, OnBackPressed yields a null state and only ComeBack as news.
        var newState: LinkSocialNetworkPageState? = null
        var newNews: LinkSocialNetworkPageNews? = null

        when (action) {

            is OnScreenOpened -> with(action) {
                // Used as an expression over the enum, this when must name every SocialNetworkType
                // value to compile, so adding a network means adding its subtitle key here.
                val subtitle = when (socialNetworkType) {
                    SocialNetworkType.GOOGLE ->
                        labelHelper.getLabel("mobile.link_social_network_page.google_subtitle")

                    SocialNetworkType.FACEBOOK ->
                        labelHelper.getLabel("mobile.link_social_network_page.facebook_subtitle")
                }
                val newToolbarTitle = labelHelper.getLabel("mobile.link_social_network_page.toolbar_title")
                val newHeaderTitle = labelHelper.getLabel("mobile.link_social_network_page.header_title")
                val newPasswordTitle = labelHelper.getLabel("mobile.link_social_network_page.password_title")
                val newPasswordHint = labelHelper.getLabel("mobile.link_social_network_page.password_hint")
                val newPasswordDescription = labelHelper.getLabel("mobile.link_social_network_page.password_description")
                val newLinkButtonLabel = labelHelper.getLabel("mobile.link_social_network_page.link_button_label")
                val newForgotPasswordButtonLabel =
                    labelHelper.getLabel("mobile.link_social_network_page.forgot_password_button_label")

                // Only text fields change, so isLoading and passwordErrorText keep whatever values
                // the incoming state had.
                newState = state.copy(
                    toolbarTitle = newToolbarTitle,
                    headerTitle = newHeaderTitle,
                    headerSubtitle = subtitle,
                    passwordTitle = newPasswordTitle,
                    passwordHint = newPasswordHint,
                    passwordDescriptionText = newPasswordDescription,
                    buttonLinkLabel = newLinkButtonLabel,
                    buttonForgotPasswordLabel = newForgotPasswordButtonLabel
                )
            }

            is OnLinkAccountClicked -> {
                // Only the loading flag and keyboard news come from this branch. Resetting
                // isLoading to false falls to OnLinkSuccess, OnLinkToUserFailure, OnSignInFailure
                // or ErrorNetworkConnection.
                newState = state.copy(isLoading = true)
                newNews = HideKeyboard
            }

            is OnForgotPasswordClicked -> {
                val direction =
                    LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToResetPasswordEmail()

                // No state is produced here, so a loading flag that is already set stays set while
                // navigating to password reset.
                newNews = OpenNextScreenWithPossibleError(
                    navDirections = direction,
                    errorMessage = ""
                )
            }

            is OnLinkSuccess -> {
                val direction = LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToCreatePin(
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                )

                newState = state.copy(isLoading = false)
                newNews = OpenNextScreenWithPossibleError(
                    navDirections = direction,
                    errorMessage = ""
                )
            }

            is OnLinkToUserFailure -> with(action) {
                // This failure leads to the same PIN-creation destination as success and differs
                // only in passing errorMessageGeneral with the navigation, instead of emitting
                // ShowError.
                val direction = LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToCreatePin(
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                )

                newState = state.copy(isLoading = false)
                newNews = OpenNextScreenWithPossibleError(
                    navDirections = direction,
                    errorMessage = errorMessageGeneral
                )
            }

            is OnPasswordChanged -> with(action) {
                // Password checks run only while an error is already displayed; with no error
                // text, typing returns a null state. Example: an error is shown and the user
                // deletes every character, so the empty-password label replaces it. The user then
                // types "a", and the error text is set to "".
                if (state.passwordErrorText.isNotEmpty()) {
                    if (newPassword.isEmpty()) {
                        val emptyPasswordErrorText = labelHelper.getLabel("mobile.sign_in.error_password_is_empty")

                        newState = state.copy(passwordErrorText = emptyPasswordErrorText)
                    } else {
                        newState = state.copy(passwordErrorText = "")
                    }
                }
            }


            is OnSignInFailure -> with(action) {
                // If the failure carries no password-specific message, the existing error text is
                // kept, so a general-only failure does not erase a password error already on
                // screen.
                val passwordErrorText = if (errorMessagePassword.isEmpty()) {
                    state.passwordErrorText
                } else {
                    errorMessagePassword
                }

                newState = state.copy(
                    passwordErrorText = passwordErrorText,
                    isLoading = false
                )
                // The general message is emitted even when a password message was also placed in
                // state, so both can appear at once.
                newNews = ShowError(errorMessageGeneral)
            }

            is ErrorNetworkConnection -> {
                newState = state.copy(isLoading = false)
                // The icon is a drawable resource id, and the message is fetched from labels on
                // each network error.
                newNews = ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            }

            is OnBackPressed -> newNews = ComeBack
        }
        // Exactly one when-branch runs per call, so at most one state and one news value come back
        // for each action.
        return Pair(
            newState,
            newNews
        )
    }
}
