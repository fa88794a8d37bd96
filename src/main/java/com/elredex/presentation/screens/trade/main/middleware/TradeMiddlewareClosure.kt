/*
 * Orders (category, instruments) pairs by the first element's categoryPriority, ascending; both
 * arguments must be Pairs whose first element is a TradeInstrumentCategoryUiModel, or the casts
 * throw.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel

internal class TradeMiddlewareClosure<T> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): kotlin.Int {
        val pairA = a as kotlin.Pair<*, *>
        val categoryA = pairA.first as TradeInstrumentCategoryUiModel
        return compareValues(categoryA.categoryPriority, ((b as kotlin.Pair<*, *>).first as TradeInstrumentCategoryUiModel).categoryPriority)
    }
}
