/*
 * Connects the leverage screen's MVI parts to BaseViewModel: a state flow that starts from a
 * default LeverageState, shared flows for actions and news, and the injected LeverageStore.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageNews
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageState
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LeverageViewModel(leverageStore: LeverageStore) :
    BaseViewModel<LeverageState, LeverageAction, LeverageNews>() {
    override val stateFlow = MutableStateFlow(LeverageState())
    /**
     * A default MutableSharedFlow keeps no replay and no buffer, so an action or news item emitted
     * while nothing collects is dropped, and with a collector, emit suspends until the collector
     * takes it.
     */
    override val actionFlow = MutableSharedFlow<LeverageAction>()
    override val newsFlow = MutableSharedFlow<LeverageNews>()
    override val store = leverageStore
}
