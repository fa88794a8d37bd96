/*
 * Backs the markets screen by pairing MarketsStore with the base class's state, action and news
 * flows.
 */
package com.elredex.presentation.screens.markets.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsNews
import com.elredex.presentation.screens.markets.main.mvi.MarketsState
import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MarketsViewModel(marketsStore: MarketsStore) : 
        BaseViewModel<MarketsState, MarketsAction, MarketsNews>() {
    /**
     * Starts from a default MarketsState, so collectors see a value before any action is handled.
     */
    override val stateFlow : MutableStateFlow<MarketsState> = MutableStateFlow(MarketsState())
    /**
     * Has no replay or extra buffer, so an emit waits for current collectors, and a value emitted
     * with none is dropped.
     */
    override val actionFlow : MutableSharedFlow<MarketsAction> = MutableSharedFlow()
    /**
     * Uses the same defaults, so news emitted before the view subscribes is lost.
     */
    override val newsFlow: MutableSharedFlow<MarketsNews> = MutableSharedFlow()
    override val store: MarketsStore = marketsStore
}
