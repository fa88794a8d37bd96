/*
 * Price snapshot for one symbol; every other field is nullable, so readers must handle missing
 * time, prices, digits or spread.
 */
package com.elredex.domain.model.melverel

data class CandlePriceHistoryModel(
    val symbol: String,
    val time: String?,
    val bid: Double?,
    val closeBid: Double?,
    val ask: Double?,
    val digits: Int?,
    val minSpread: Double?,
    val spread: Double?,
    val dayChangePercent: Float?
)
