/*
 * Parcelable arguments for the social network linking page; only the provider is required, while
 * email defaults to empty and both tokens to null.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model

import android.os.Parcelable
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkSocialNetworkPageArguments(
    val email: String = "",
    val provider: SocialNetworkType,
    val googleCode: String? = null,
    val facebookAccessToken: String? = null
) : Parcelable
