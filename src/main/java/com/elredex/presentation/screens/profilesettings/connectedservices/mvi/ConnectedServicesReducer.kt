/*
 * Turns each ConnectedServicesAction and the current ConnectedServicesState into a pair: an
 * optional new state and an optional one-off ConnectedServicesNews. Either half stays null when
 * the action does not produce it. The class also keeps two mutable flags, outside the state
 * object, that record whether Google and Facebook are linked. They are written when the user loads
 * and when a link or unlink succeeds, and read when a button is clicked to choose between the
 * unlink dialog and the linking flow. Until OnGettingUserSuccess arrives, both flags are false, so
 * any click starts linking. Every visible text is fetched from LabelHelper by key each time it is
 * needed.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.app.Activity
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.justmarkets.R
import labels.LabelHelper

/**
 * One instance must handle all actions for a screen, because the linked flags live in this object
 * and carry over between reduce calls.
 */
class ConnectedServicesReducer(private val labelHelper: LabelHelper) :
    Reducer<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews> {

    /**
     * Public and mutable, and false by default. It is set from the loaded user and by link or
     * unlink success, and it decides what OnGoogleClicked produces.
     */
    var isGoogleLinked = false
    /**
     * Same role as isGoogleLinked, but read by OnFacebookClicked.
     */
    var isFacebookLinked = false

    override suspend fun reduce(
        state: ConnectedServicesState,
        action: ConnectedServicesAction
    ): Pair<ConnectedServicesState?, ConnectedServicesNews?> {
        // Both start as null. Branches that leave one unset return null in that slot, so the pair
        // says separately whether the state changed and whether news was emitted.
        var stateControl: ConnectedServicesState? = null
        var newsConnectedServices: ConnectedServicesNews? = null
        when (action) {
            is ConnectedServicesAction.OnScreenOpened -> {
                val toolbarTitle = labelHelper.getLabel("mobile.connected_services.toolbar_title")
                val description = labelHelper.getLabel("mobile.connected_services.descriptions")
                val linkGoogleText = labelHelper.getLabel("mobile.connected_services.google_label")
                val linkFacebookText = labelHelper.getLabel("mobile.connected_services.facebook_label")
                stateControl = state.copy(
                    toolbarTitle = toolbarTitle,
                    descriptionLabel = description,
                    googleLabel = linkGoogleText,
                    facebookLabel = linkFacebookText,
                    isLoadingSkeleton = true
                )
            }
            is ConnectedServicesAction.OnGoogleClicked -> {
                // Only news is emitted, never a state change. A linked Google account gives a
                // ShowUnlinkDialog tagged GOOGLE, and an unlinked one gives OpenGoogleLinking.
                if (isGoogleLinked) {
                    val title = labelHelper.getLabel("mobile.connected_services.unlink_dialog.dialog_title")
                    val description = labelHelper.getLabel("mobile.connected_services.unlink_dialog.google_description")
                    val btnPositive = labelHelper.getLabel("mobile.connected_services.unlink_dialog.positive_button_label")
                    val btnNegative = labelHelper.getLabel("mobile.connected_services.unlink_dialog.negative_button_label")
                    newsConnectedServices = ConnectedServicesNews.ShowUnlinkDialog(
                        title = title,
                        description = description,
                        socialNetworkType = SocialNetworkType.GOOGLE,
                        positiveText = btnPositive,
                        negativeText = btnNegative
                    )
                } else newsConnectedServices = ConnectedServicesNews.OpenGoogleLinking
            }

            is ConnectedServicesAction.OnFacebookClicked -> {
                // Mirrors the Google click, with the Facebook description and the FACEBOOK type in
                // the dialog.
                if (isFacebookLinked) {
                    val title = labelHelper.getLabel("mobile.connected_services.unlink_dialog.dialog_title")
                    val description = labelHelper.getLabel("mobile.connected_services.unlink_dialog.facebook_description")
                    val btnPositive = labelHelper.getLabel("mobile.connected_services.unlink_dialog.positive_button_label")
                    val btnNegative = labelHelper.getLabel("mobile.connected_services.unlink_dialog.negative_button_label")
                    newsConnectedServices = ConnectedServicesNews.ShowUnlinkDialog(
                        title = title,
                        description = description,
                        socialNetworkType = SocialNetworkType.FACEBOOK,
                        positiveText = btnPositive,
                        negativeText = btnNegative
                    )
                } else newsConnectedServices = ConnectedServicesNews.OpenFacebookLinking
            }
            is ConnectedServicesAction.OnDialogUnlinkClicked -> stateControl = state.copy(isLoadingLoader = true)
            is ConnectedServicesAction.OnBackPressed -> newsConnectedServices = ConnectedServicesNews.ComeBack
            is ConnectedServicesAction.GoogleActivityResultReceived ->
                if (action.resultCode == Activity.RESULT_OK) stateControl = state.copy(isLoadingLoader = true)
            is ConnectedServicesAction.OnFacebookCallbackSuccess ->
                stateControl = state.copy(isLoadingLoader = true)
            is ConnectedServicesAction.OnGettingUserSuccess -> {
                val user = action.user
                // Overwrites both flags from the loaded user, so later clicks follow the user data
                // rather than any earlier link or unlink result.
                isGoogleLinked = user.socialNetwork.isGoogleLinked
                isFacebookLinked = user.socialNetwork.isFacebookLinked
                val googleBtnText = if (user.socialNetwork.isGoogleLinked) {
                    labelHelper.getLabel("mobile.connected_services.unlink_label")
                } else {
                    labelHelper.getLabel("mobile.connected_services.link_label")
                }
                val facebookBtnText = if (user.socialNetwork.isFacebookLinked) {
                    labelHelper.getLabel("mobile.connected_services.unlink_label")
                } else {
                    labelHelper.getLabel("mobile.connected_services.link_label")
                }
                // A linked button is drawn at full opacity (1f) and an unlinked one at 0.3f. For
                // example, a user with Google linked and Facebook not gets googleAlpha 1f and
                // facebookAlpha 0.3f.
                val googleBtnAlpha = if (user.socialNetwork.isGoogleLinked) {
                    1f
                } else {
                    0.3f
                }
                val googleBtnBack = getSocialNetworkBackgroundId(user.socialNetwork.isGoogleLinked)
                val facebookBtnAlpha = if (user.socialNetwork.isFacebookLinked) {
                    1f
                } else {
                    0.3f
                }
                val facebookBtnBack = getSocialNetworkBackgroundId(user.socialNetwork.isFacebookLinked)
                // Clearing isLoadingSkeleton ends the skeleton that OnScreenOpened started. The
                // separate isLoadingLoader flag is not touched here.
                stateControl = state.copy(
                    googleLinkOrUnlinkLabel = googleBtnText, facebookLinkOrUnlinkLabel = facebookBtnText,
                    googleAlpha = googleBtnAlpha, googleBackgroundId = googleBtnBack,
                    facebookAlpha = facebookBtnAlpha, facebookBackgroundId = facebookBtnBack,
                    isLoadingSkeleton = false
                )
            }
            is ConnectedServicesAction.OnGettingUserFailure -> {
                // Ends the skeleton and shows the default error. The linked flags keep their
                // previous values, which are false if no user was ever loaded.
                stateControl = state.copy(isLoadingSkeleton = false)
                val messageError = labelHelper.getLabel("mobile.error.default")
                newsConnectedServices = ConnectedServicesNews.ShowError(messageError)
            }
            is ConnectedServicesAction.ErrorNetworkConnection -> {
                // Clears only the loader, not the skeleton, and reports the problem through
                // ShowInfo with the network error icon instead of ShowError.
                stateControl = state.copy(isLoadingLoader = false)
                val message = labelHelper.getLabel("mobile.error.network")
                newsConnectedServices = ConnectedServicesNews.ShowInfo(R.drawable.ic_network_error, message)
            }
            is ConnectedServicesAction.LinkingWithGoogleFailure -> {
                stateControl = state.copy(isLoadingLoader = false)
                // An empty googleError is replaced by the default error label, so a blank message
                // is never shown. A non-empty text passes through unchanged.
                val messageError = action.googleError.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                newsConnectedServices = ConnectedServicesNews.ShowError(messageError)
            }
            is ConnectedServicesAction.OnFacebookCallbackFailure -> {
                stateControl = state.copy(isLoadingLoader = false)
                // Same empty-string fallback as the Google failure, applied to the Facebook
                // callback error.
                val message = action.facebookError.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                newsConnectedServices = ConnectedServicesNews.ShowError(message)
            }
            is ConnectedServicesAction.OnFacebookCallbackCancel ->
                stateControl = state.copy(isLoadingLoader = false)
            is ConnectedServicesAction.LinkSocialNetworkSuccess -> {
                // Sets only the linked provider's flag and button fields. It uses the same label,
                // alpha 1f and background as the linked case in OnGettingUserSuccess, so both
                // paths draw the same button. The other provider's fields are copied from the
                // current state as they are.
                when (action.providerOfLink) {
                    SocialNetworkType.GOOGLE -> {
                        isGoogleLinked = true
                        val btnText = labelHelper.getLabel("mobile.connected_services.unlink_label")
                        val btnBackground = getSocialNetworkBackgroundId(true)
                        stateControl = state.copy(
                            googleLinkOrUnlinkLabel = btnText,
                            googleAlpha = 1f, googleBackgroundId = btnBackground,
                            isLoadingLoader = false
                        )
                    }
                    SocialNetworkType.FACEBOOK -> {
                        isFacebookLinked = true
                        val btnText = labelHelper.getLabel("mobile.connected_services.unlink_label")
                        val btnBackground = getSocialNetworkBackgroundId(true)
                        stateControl = state.copy(
                            facebookLinkOrUnlinkLabel = btnText,
                            facebookBackgroundId = btnBackground, facebookAlpha = 1f,
                            isLoadingLoader = false
                        )
                    }
                }
            }
            is ConnectedServicesAction.LinkSocialNetworkFailure -> {
                stateControl = state.copy(isLoadingLoader = false)
                // An empty errorMessage falls back to the default error label, as in the other
                // failure branches.
                val errorMessage = action.errorMessage.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                newsConnectedServices = ConnectedServicesNews.ShowError(errorMessage)
            }
            is ConnectedServicesAction.UnlinkSocialNetworkSuccess -> {
                // The reverse of link success. The flag goes false, and the button gets the link
                // label, alpha 0.3f and the disabled background, matching the unlinked case when a
                // user loads.
                when (action.providerOfLink) {
                    SocialNetworkType.GOOGLE -> {
                        isGoogleLinked = false
                        val btnText = labelHelper.getLabel("mobile.connected_services.link_label")
                        val btnBackground = getSocialNetworkBackgroundId(false)
                        stateControl = state.copy(
                            googleLinkOrUnlinkLabel = btnText,
                            googleBackgroundId = btnBackground,
                            googleAlpha = 0.3f,
                            isLoadingLoader = false
                        )
                    }
                    SocialNetworkType.FACEBOOK -> {
                        isFacebookLinked = false
                        val btnText = labelHelper.getLabel("mobile.connected_services.link_label")
                        val btnBackground = getSocialNetworkBackgroundId(false)
                        stateControl = state.copy(
                            facebookLinkOrUnlinkLabel = btnText,
                            facebookAlpha = 0.3f,
                            facebookBackgroundId = btnBackground,
                            isLoadingLoader = false
                        )
                    }
                }
            }
            is ConnectedServicesAction.UnlinkSocialNetworkFailure -> {
                stateControl = state.copy(isLoadingLoader = false)
                // Unlink failure clears the loader and uses the same empty-message fallback. Both
                // flags stay as they were, so the button keeps its linked look.
                val message = action.errorMessage.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                newsConnectedServices = ConnectedServicesNews.ShowError(message)
            }
            else -> {
                // do nothing
            }
        }
        return Pair(stateControl, newsConnectedServices)
    }

    /**
     * Maps the linked flag to a drawable: true gives the plain grey rounded outline and false its
     * disabled variant. User load, link success and unlink success all call this, so the
     * background always agrees with the alpha chosen next to it.
     */
    private fun getSocialNetworkBackgroundId(isLinked: Boolean): Int {
        return if (isLinked) {
            R.drawable.bg_text_view_outline_grey_round_8
        } else {
            R.drawable.bg_text_view_outline_grey_round_8_disabled
        }
    }
}
