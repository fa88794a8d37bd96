/*
 * Holds the text of one date header row in the calendar list.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

data class EconomicCalendarDateItemUiModel(
    val dateName: String
) : DisplayableEconomicCalendarEvents
