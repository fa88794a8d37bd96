/*
 * Inputs the welcome screen sends to its store: screen opening with a dark mode flag, and two
 * button taps.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.Action

sealed class WelcomePageAction : Action {

    data class OnScreenOpened(val isDarkModeEnabled: Boolean) : WelcomePageAction()

    object SignInClicked : WelcomePageAction()

    object SignUpClicked : WelcomePageAction()
}
