/*
 * Supplies BaseViewModel with the welcome screen's state, action and news flows and the injected
 * store.
 */
package com.elredex.presentation.screens.welcomepage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageNews
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageState
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class WelcomePageViewModel(
    welcomePageStore: WelcomePageStore
) : BaseViewModel<WelcomePageState, WelcomePageAction, WelcomePageNews>() {
    /**
     * The state starts as a default WelcomePageState and keeps only the latest value.
     */
    override val stateFlow = MutableStateFlow(WelcomePageState())
    override val actionFlow = MutableSharedFlow<WelcomePageAction>()
    /**
     * With no replay, news emitted while nothing collects it is lost, for example while no view is
     * bound.
     */
    override val newsFlow = MutableSharedFlow<WelcomePageNews>()
    override val store: WelcomePageStore = welcomePageStore
}
