/*
 * Actions of the splash flow: OnScreenOpened starts it with the theme flag and an optional
 * deep-link URI, and the others name the screen to open next.
 */
package com.elredex.presentation.screens.splash.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

sealed class SplashAction : Action {
    data class OnScreenOpened(val isDarkModeEnabled: Boolean, val uri: Uri?) : SplashAction()

    object OpenLoginScreen : SplashAction()
    object OpenAuthScreen : SplashAction()
    object OpenUpdateAppScreen : SplashAction()
    data class OpenSignInScreen(val email: String) : SplashAction()
}
