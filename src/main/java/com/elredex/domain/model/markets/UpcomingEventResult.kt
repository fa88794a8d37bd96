/*
 * One economic calendar event with its actual, consensus and previous values, currency,
 * volatility, times and localized text. Every field is nullable.
 */
package com.elredex.domain.model.markets

data class UpcomingEventResult(
    val id: String?,
    val actualCurrencyValue: Double?,
    val consensusCurrencyValue:Double?,
    val previousCurrencyValue: Double?,
    val countryCode: String?,
    val currency: String?,
    val volatility: Int?,
    val time: String?,
    val timeWithUtc: String?,
    val localizedEventText: LocalizedEventText?,
    val urlSource: String?,
)
