/*
 * Texts, button kind and visibility flags for a stub; defaults hide the stub and show instrument
 * content.
 */
package com.elredex.presentation.screens.trade.main.ui.model

data class TradeInstrumentsStubUiModel(
    val stubTitle: String = "",
    val stubDescription: String = "",
    val stubButtonLabel: String = "",
    val stubButtonType: TradeInstrumentsStubButtonType = TradeInstrumentsStubButtonType.NOTHING,
    val needShowStub: Boolean = false,
    val needShowTradeInstrumentContent: Boolean = true
)
