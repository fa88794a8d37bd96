/*
 * Holds one quote: a symbol, a Long time, and bid and ask values.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailTickMessageData(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double
)
