/*
 * Carries an instrument's title, its icon URL and a default icon URL.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailInstrumentDataModel(
    val instrumentIconUrl: String,
    val instrumentIconDefaultUrl: String,
    val instrumentTitle: String
)
