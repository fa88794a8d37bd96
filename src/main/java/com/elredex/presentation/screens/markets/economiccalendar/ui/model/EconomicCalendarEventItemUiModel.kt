/*
 * Holds the display values of one economic calendar event card, including whether it is expanded,
 * as a row sharing the list with date headers.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

import android.text.Spanned

/**
 * Every property has a default, so an instance can be built from any subset of named arguments.
 */
data class EconomicCalendarEventItemUiModel(
    val id: String = "",
    val countryIcon: String = "",
    val currency: String = "",
    val date: String = "",
    val volatility: Int = 0,
    val actualCurrencyValue: String = "",
    val consensusCurrencyValue: String = "",
    val previousCurrencyValue: String = "",
    val countryCode: String = "",
    val title: String = "",
    val description: Spanned? = null,
    val actualCurrencyTitle: String = "",
    val consensusCurrencyTitle: String = "",
    val previousCurrencyTitle: String = "",
    val isItemCardExpanded: Boolean = false
) : DisplayableEconomicCalendarEvents
