/*
 * Connects the trade search store to the base view model by supplying its flows. The state flow
 * starts from a default TradeSearchState.
 */
package com.elredex.presentation.screens.trade.search.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchNews
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchState
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TradeSearchViewModel(
  tradeSearchStore: TradeSearchStore
) : BaseViewModel<TradeSearchState, TradeSearchAction, TradeSearchNews>() {

  override val stateFlow = MutableStateFlow(TradeSearchState())
  override val actionFlow = MutableSharedFlow<TradeSearchAction>()
  /**
   * Actions and news use shared flows created with default settings, which means no replay. A
   * collector that subscribes late does not receive events emitted before it subscribed.
   */
  override val newsFlow = MutableSharedFlow<TradeSearchNews>()
  override val store: TradeSearchStore = tradeSearchStore
}
