/*
 * Pairs a social network provider with a nullable Google code and a nullable Facebook access
 * token.
 */
package com.elredex.domain.model.socialnetwork

import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

data class LinkSocialNetworkModel(
    val provider: SocialNetworkType,
    val googleCode: String?,
    val facebookAccessToken: String?
)
