/*
 * Config values: demo, real and old MT5 trade URLs, an old-link flag, web view host and a
 * copytrading flag.
 */
package com.elredex.domain.model.config

data class ConfigData(
    val mt5DemoTradeUrl: String,
    val mt5RealTradeUrl: String,
    val mt5OldTradeUrl: String,
    val oldTradeLinkUsing: Boolean,
    val webViewHost: String,
    val isTransitionToCopytradingEnabled: Boolean,
)
