/*
 * Enumerates two social network kinds, GOOGLE and FACEBOOK, as plain constants.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui.model

enum class SocialNetworkType {
    GOOGLE,
    FACEBOOK
}
