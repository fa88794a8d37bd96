/*
 * Maps each trade-search action to a pair of optional new state and optional one-off news. Only
 * the screen-opened action changes state, filling the search hint and toolbar title from labels.
 * Every other handled action becomes news with no state change, and unhandled actions yield a pair
 * of two nulls.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragmentDirections
import labels.LabelHelper

class TradeSearchReducer(private val labelHelper: LabelHelper) :
    Reducer<TradeSearchState, TradeSearchAction, TradeSearchNews> {
    override suspend fun reduce(
        oldState: TradeSearchState,
        action: TradeSearchAction
    ): Pair<TradeSearchState?, TradeSearchNews?> {

        // Screen opening is the one action that alters state, and it emits no news.
        if (action is TradeSearchAction.OnScreenOpened) {
            val searchHint = labelHelper.getString("mobile.trade_search.search_hint")
            val toolbarTitle = labelHelper.getString("mobile.trade_search.toolbar_title")
            val newState = oldState.copy(searchHint = searchHint, toolbarTitle = toolbarTitle)

            return Pair(newState, null)
        } else {
            val news = when (action) {
                is TradeSearchAction.OnBackPressed -> TradeSearchNews.ComeBack
                is TradeSearchAction.UpdateInstrumentsList -> {
                    // The new list and clear-button flag are forwarded as news rather than kept in
                    // TradeSearchState, so they never persist across reductions.
                    TradeSearchNews.UpdateInstrumentsList(
                        newInstrumentsList = action.newInstrumentsList,
                        isClearButtonVisible = action.isClearButtonVisible
                    )
                }
                is TradeSearchAction.OpenTradeDetailScreen -> {
                    TradeSearchNews.OpenScreen(
                        TradeSearchFragmentDirections.tradeSearchToTradeDetail(
                            instrumentSymbol = action.insrumentSymbol
                        )
                    )
                }
                is TradeSearchAction.OpenMtApp -> TradeSearchNews.OpenMt4App(action.login, action.server)
                is TradeSearchAction.OpenMtTerminal ->
                    TradeSearchNews.OpenScreen(
                        TradeSearchFragmentDirections.tradeSearchToTerminal(
                            TerminalArgument(action.url, action.title)
                        )
                    )
                is TradeSearchAction.OpenTradeFailed -> {
                    // A null failure message falls back to the default error label, so ShowError
                    // always receives text.
                    val message = action.message ?: labelHelper.getString("mobile.error.default")
                    TradeSearchNews.ShowError(message)
                }
                else -> null
            }

            // The state half is always null here, and for actions not matched above the news half
            // is null too.
            return Pair(null, news)
        }
    }
}
