package com.elredex.presentation.screens.trade.detail.ui.model

/**
 * Model class for a tick message
 */
data class TradeDetailTickMessageModel(
    val type: String = "tickMessage",
    val data: TradeDetailTickMessageData
)
