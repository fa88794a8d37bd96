/*
 * One-shot events for the view: a text message, or navigation given either as a raw action id or
 * as NavDirections.
 */
package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class SplashNews : News {
    data class Message(val content: String) : SplashNews()
    data class OpenSharedNextScreen(val navDirections: Int? = null) : SplashNews()
    data class OpenNextScreen(val navDirections: NavDirections? = null) : SplashNews()
}
