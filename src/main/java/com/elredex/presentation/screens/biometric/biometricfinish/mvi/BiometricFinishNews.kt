/*
 * Navigation events the reducer emits for the screen to act on: a direction to follow, or a
 * return.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.News

import androidx.navigation.NavDirections

sealed class BiometricFinishNews: News {
    data class OpenNextScreen(val navDirections: NavDirections? = null): BiometricFinishNews()
    object ComeBack: BiometricFinishNews()
}
