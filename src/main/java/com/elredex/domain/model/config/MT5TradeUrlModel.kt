/*
 * Demo, real and old MT5 trade URLs, plus whether the old URL is in use.
 */
package com.elredex.domain.model.config

data class MT5TradeUrlModel(
    val mt5DemoTradeUrl: String,
    val mt5RealTradeUrl: String,
    val mt5OldTradeUrl: String,
    val mt5OldTradeUrlUsing: Boolean
)
