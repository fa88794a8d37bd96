/*
 * Describes a change to an instrument list item, each variant carrying only the values that one
 * kind of change needs; None carries nothing.
 */
package com.elredex.presentation.screens.trade.main.ui.model

sealed class ChangeTradeInstrumentsItemPayload {
    data class OnInstrumentIconChanged(
        val instrumentIconUrl: String
    ) : ChangeTradeInstrumentsItemPayload()

    data class OnFavoriteStateChanged(
        val favoriteButtonLabel: String,
        val isFavoriteInstrument: Boolean
    ) : ChangeTradeInstrumentsItemPayload()

    /**
     * Bundles the price, daily-change display values and the favorite fields, so one payload
     * updates all of them together; the icon and colour are Int values.
     */
    data class OnInstrumentDateChanged(
        val needShowDailyChange: Boolean,
        val instrumentCurrentBid: String,
        val instrumentDailyChangePercent: String,
        val instrumentDailyChangeArrowIcon: Int,
        val needShowDailyChangeArrow: Boolean,
        val instrumentDailyChangeColor: Int,
        val favoriteButtonLabel: String,
        val isFavoriteInstrument: Boolean
    ) : ChangeTradeInstrumentsItemPayload()

    object None : ChangeTradeInstrumentsItemPayload()
}
