/*
 * Orders trade instruments by instrumentDisplayName, ascending, with both arguments cast to
 * TradeInstrumentUiModel.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

internal class TradeMiddlewareOnSearchInstrumentClickedInlinedSortedByClosure<T> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): kotlin.Int {
        val instrumentA = a as TradeInstrumentUiModel
        return compareValues(instrumentA.instrumentDisplayName, (b as TradeInstrumentUiModel).instrumentDisplayName)
    }
}
