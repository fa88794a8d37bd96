/*
 * Gives BaseViewModel the trade screen's TradeStore along with the state, action and news flows it
 * works with.
 */
package com.elredex.presentation.screens.trade.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.mvi.TradeNews
import com.elredex.presentation.screens.trade.main.mvi.TradeState
import com.elredex.presentation.screens.trade.main.mvi.TradeStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeViewModel(tradeStore: TradeStore) :
    BaseViewModel<TradeState, TradeAction, TradeNews>() {
    /**
     * Starts from a default TradeState, so collectors get a value before the store has produced
     * anything.
     */
    override val stateFlow: MutableStateFlow<TradeState> = MutableStateFlow(TradeState())
    override val actionFlow: MutableSharedFlow<TradeAction> = MutableSharedFlow()
    /**
     * This flow has no replay and no buffer, so news emitted while nothing is collecting is
     * dropped rather than held.
     */
    override val newsFlow: MutableSharedFlow<TradeNews> = MutableSharedFlow()
    override val store: TradeStore = tradeStore
}
