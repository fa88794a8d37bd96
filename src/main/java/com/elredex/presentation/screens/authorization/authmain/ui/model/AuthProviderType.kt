/*
 * Pairs each of three authorization providers with a fixed string value.
 */
package com.elredex.presentation.screens.authorization.authmain.ui.model

enum class AuthProviderType(val value: String) {
    PROVIDER_OF_GOOGLE("google_oauth2"),
    PROVIDER_OF_FACEBOOK("facebook"),
    PROVIDER_OF_EMAIL("email")
}
