/*
 * The splash screen states: default, loading while the middleware runs, and error.
 */
package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.State

sealed class SplashState : State {
    object Default : SplashState()

    object Loading : SplashState()
    object Error : SplashState()
}
