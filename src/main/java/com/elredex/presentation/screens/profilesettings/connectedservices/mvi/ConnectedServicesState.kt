/*
 * Immutable snapshot of the connected-services screen, holding ready text labels, per-network look
 * (alpha, optional background, link or unlink label) and two separate loading flags.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import com.elredex.presentation.base.mvi.State

data class ConnectedServicesState(
    val toolbarTitle: String = "",
    val descriptionLabel: String = "",
    val googleLabel: String = "",
    val googleAlpha: Float = 1f,
    val googleBackgroundId: Int? = null,
    val googleLinkOrUnlinkLabel: String = "",
    val facebookLabel: String = "",
    val facebookAlpha: Float = 1f,
    val facebookBackgroundId: Int? = null,
    val facebookLinkOrUnlinkLabel: String = "",
    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false,
) : State
