/*
 * Lists the calendar currencies with their country codes. The companion object builds two lists in
 * declaration order, with Other included in both: the plain code strings and the filter UI models.
 */
package com.elredex.domain.model.markets

import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel

enum class CurrencyType(
    val code: String,
    val countryCode: String = "",
) {
    USD("USD", "US"),
    CAD("CAD", "CA"),
    JPY("JPY", "JP"),
    EUR("EUR", "EU"),
    GBP("GBP", "GB"),
    AUD("AUD", "KY"),
    CHF("CHF", "CH"),
    NZD("NZD", "NZ"),
    CNY("CNY", "CN"),
    /**
     * Other passes an empty country code through to its UI model.
     */
    Other("Other", "");

    companion object {
        val ECONOMIC_CALENDAR_FILTER_CURRENCIES = values().map { it ->
            it.code
        }
        val ECONOMIC_CALENDAR_CURRENCIES_LIST =
            values().toList().map { EconomicCalendarCurrenciesUiModel(currency = it.code, countryCode = it.countryCode) }
    }
}
