/*
 * Defines the closed set of News events for the main authorization screen; being sealed, a `when`
 * over them can cover every case without an else branch.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class AuthMainNews : News {
    object ComeBack : AuthMainNews()
    data class ShowError(val errorMessage: String) : AuthMainNews()
    data class ShowInfo(val icon: Int, val text: String) : AuthMainNews()
    /**
     * navDirections defaults to null, so OpenScreen() can be built with no destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : AuthMainNews()

    object OpenGoogleSignIn : AuthMainNews()
    object OpenFacebookSignIn : AuthMainNews()
}
