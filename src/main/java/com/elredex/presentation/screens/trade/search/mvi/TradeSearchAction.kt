/*
 * Sealed set of inputs for the trade search screen's MVI flow. User events (opening, back, typing,
 * instrument and favorite clicks) sit beside actions that carry follow-up results, such as a
 * refreshed list, trade navigation targets or a failure. Because the class is sealed, a when over
 * it can be exhaustive.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

sealed class TradeSearchAction : Action {

    data class OnScreenOpened(
        val tradeInstruments: List<TradeInstrumentUiModel>,
        val isEnabledLightMode: Boolean
    ) : TradeSearchAction()

    object OnBackPressed : TradeSearchAction()

    data class OnSearchTextChanged(val searchText: String) : TradeSearchAction()

    data class OnInstrumentClicked(val instrumentSystemName: String) : TradeSearchAction()

    data class OnFavoriteButtonClicked(val instrumentSystemName: String) : TradeSearchAction()

    data class UpdateInstrumentsList(
        val newInstrumentsList: List<TradeInstrumentUiModel>,
        val isClearButtonVisible: Boolean
    ) : TradeSearchAction()

    data class OpenTradeDetailScreen(val insrumentSymbol: String) : TradeSearchAction()

    data class OpenMtApp(
        val login: String,
        val server: String
    ) : TradeSearchAction()

    data class OpenMtTerminal(val url: String, val title: String) : TradeSearchAction()

    /**
     * The message defaults to null, so a failure can be raised without any text.
     */
    data class OpenTradeFailed(val message: String? = null) : TradeSearchAction()
}
