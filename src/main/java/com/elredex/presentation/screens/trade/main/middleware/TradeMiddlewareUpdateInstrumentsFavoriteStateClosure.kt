/*
 * Predicate that matches an instrument name exactly against the name captured at construction,
 * with no normalization or case folding.
 */
package com.elredex.presentation.screens.trade.main.middleware

internal class TradeMiddlewareUpdateInstrumentsFavoriteStateClosure(
    private val selectedInstrumentNameWithoutSuffix: kotlin.String,
) : (kotlin.String) -> kotlin.Boolean {
    override fun invoke(instrumentName: kotlin.String): kotlin.Boolean =
        instrumentName == selectedInstrumentNameWithoutSuffix
}
