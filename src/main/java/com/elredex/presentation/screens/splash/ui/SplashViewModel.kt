/*
 * Supplies the splash store and the flows that BaseViewModel works with. State starts as Default,
 * so the shimmer stays stopped until a Loading state arrives.
 */
package com.elredex.presentation.screens.splash.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashNews
import com.elredex.presentation.screens.splash.mvi.SplashState
import com.elredex.presentation.screens.splash.mvi.SplashStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModel(
    splashStore: SplashStore,
) : BaseViewModel<SplashState, SplashAction, SplashNews>() {
    override val stateFlow: MutableStateFlow<SplashState> =
        MutableStateFlow(SplashState.Default)
    /**
     * With no replay or buffer, a value emitted while nothing is collecting is dropped, and emit
     * suspends until every current collector has taken the value.
     */
    override val actionFlow: MutableSharedFlow<SplashAction> =
        MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<SplashNews> =
        MutableSharedFlow()
    override val store: SplashStore = splashStore
}
