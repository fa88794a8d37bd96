/*
 * Plugs the trade detail screen into BaseViewModel by supplying its state, action and news flows
 * together with the injected TradeDetailStore.
 */
package com.elredex.presentation.screens.trade.detail.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeDetailViewModel(
    tradeDetailStore: TradeDetailStore
): BaseViewModel<TradeDetailState, TradeDetailAction, TradeDetailNews>() {

    /**
     * Holds a default TradeDetailState until the store publishes a new one.
     */
    override val stateFlow = MutableStateFlow(TradeDetailState())

    /**
     * There is no replay or buffer, so emit suspends until every collector takes the action, and
     * an action emitted with no collector is dropped.
     */
    override val actionFlow = MutableSharedFlow<TradeDetailAction>()

    /**
     * Under the same defaults, news emitted while nothing collects is lost, not queued.
     */
    override val newsFlow = MutableSharedFlow<TradeDetailNews>()

    override val store = tradeDetailStore
}
