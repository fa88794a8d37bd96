package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.News
import m1.z_2

sealed class SplashNews : News {
    data class Message(val content: String) : SplashNews()
    data class OpenSharedNextScreen(val navDirections: Int? = null) : SplashNews()
    data class OpenNextScreen(val navDirections: z_2? = null) : SplashNews()
}
