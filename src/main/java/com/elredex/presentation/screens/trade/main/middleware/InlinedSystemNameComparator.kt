/*
 * Orders trade instruments by instrumentSystemName, ascending, using compareValues after casting
 * both arguments to TradeInstrumentUiModel, so other element types throw ClassCastException.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

internal class InlinedSystemNameComparator<T> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): kotlin.Int {
        val instrumentA = a as TradeInstrumentUiModel
        return compareValues(instrumentA.instrumentSystemName, (b as TradeInstrumentUiModel).instrumentSystemName)
    }
}
