/*
 * One-shot event carrying the navigation directions the screen should follow next.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class WelcomePageNews: News {
    data class OpenNextScreen(val navDirections: NavDirections? = null) : WelcomePageNews()
}
