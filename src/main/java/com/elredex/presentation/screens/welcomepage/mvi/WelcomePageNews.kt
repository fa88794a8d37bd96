package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections as z_2

sealed class WelcomePageNews: News {
    data class OpenNextScreen(val navDirections: z_2? = null) : WelcomePageNews()
}
