/*
 * Declares the one-off events the connected-services screen can emit apart from its state. Each
 * subtype is either a payload-free object or a data class holding ready texts or a network type.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

sealed class ConnectedServicesNews : News {
    object ComeBack : ConnectedServicesNews()
    /**
     * Carries the network type alongside the finished dialog texts, so the dialog stays tied to
     * one specific network.
     */
    data class ShowUnlinkDialog(
        val title: String,
        val description: String,
        val socialNetworkType: SocialNetworkType,
        val positiveText: String,
        val negativeText: String,
    ) : ConnectedServicesNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : ConnectedServicesNews()
    data class ShowError(val errorMessage: String) : ConnectedServicesNews()
    object OpenGoogleLinking : ConnectedServicesNews()
    object OpenFacebookLinking : ConnectedServicesNews()
}
