/*
 * Collects the chosen volatility levels and currency strings in mutable lists that are edited in
 * place.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

data class EconomicCalendarFilterResult(
    val volatility: MutableList<Int> = mutableListOf(),
    val currencies: MutableList<String> = mutableListOf()
) {
    /**
     * Empties the existing lists instead of replacing them, so any code holding this instance sees
     * the reset.
     */
    fun clear() {
        volatility.clear()
        currencies.clear()
    }

    fun isEmpty(): Boolean {
        return volatility.isEmpty() && currencies.isEmpty()
    }
}
