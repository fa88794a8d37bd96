/*
 * Defines the trade screen's news events as a sealed hierarchy, so a `when` over `TradeNews` can
 * be exhaustive. Each subtype carries the UI models or identifiers for one event: navigation, a
 * full refresh of categories and instruments with network-error info, partial updates of one side,
 * or a loading flag.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import androidx.navigation.NavDirections

sealed class TradeNews : News {

    /**
     * Navigation directions are optional and default to null, so this event can be sent with no
     * arguments.
     */
    data class OpenDefaultNavigationScreen(val navDirections: NavDirections? = null) : TradeNews()

    /**
     * The icon is nullable but the message is not, so a message can be sent without an icon.
     */
    data class UpdateTradeFlow(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
        val networkErrorInfoIcon: Int?,
        val networkErrorInfoMessage: String,
    ) : TradeNews()

    /**
     * Carries only the category list, plus the same page and stub fields as the full update.
     */
    data class UpdateCategoriesState(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
    ) : TradeNews()

    /**
     * Carries only the nested instrument lists, with the same page and stub fields.
     */
    data class UpdateInstrumentsState(
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
    ) : TradeNews()

    data class UpdateInstrumentLoadingState(val isLoadingInstrumentCategories: Boolean) : TradeNews()

    data class OpenTradeDetailScreen(val symbol: String) : TradeNews()

    /**
     * Has no payload, so a single shared instance is used.
     */
    object OpenTradeTerminal : TradeNews()
}
