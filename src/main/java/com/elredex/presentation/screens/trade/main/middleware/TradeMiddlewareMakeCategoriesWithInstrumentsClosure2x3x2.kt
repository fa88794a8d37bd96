/*
 * Prepares one indexed (category, instruments) pair for display. It marks the category active only
 * when its index equals the middleware's currently selected page, and sorts the category's
 * instruments by system name.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

internal class TradeMiddlewareMakeCategoriesWithInstrumentsClosure2x3x2(
    private val middleware: TradeMiddleware,
) : (kotlin.Int, kotlin.Pair<TradeInstrumentCategoryUiModel, kotlin.collections.List<TradeInstrumentUiModel>>) -> kotlin.Pair<TradeInstrumentCategoryUiModel, kotlin.collections.List<TradeInstrumentUiModel>> {
    override fun invoke(
        page: kotlin.Int,
        pair: kotlin.Pair<TradeInstrumentCategoryUiModel, kotlin.collections.List<TradeInstrumentUiModel>>,
    ): kotlin.Pair<TradeInstrumentCategoryUiModel, kotlin.collections.List<TradeInstrumentUiModel>> {
        // copy leaves the input pair untouched; for example, with currentSelectedCategoriesPage 2,
        // only the pair at index 2 gets isCategoryActive true.
        val tuiCategory = pair.first.copy(isCategoryActive = middleware.currentSelectedCategoriesPage == page)
        // The comparator's casts hold here because the list contains only TradeInstrumentUiModel.
        val items = pair.second.sortedWith(InlinedSystemNameComparator<TradeInstrumentUiModel>())
        return Pair(tuiCategory, items)
    }
}
