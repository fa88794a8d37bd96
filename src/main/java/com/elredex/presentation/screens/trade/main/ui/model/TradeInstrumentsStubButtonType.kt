/*
 * Enumerates four button kinds for the trade instruments stub, NOTHING among them.
 */
package com.elredex.presentation.screens.trade.main.ui.model

enum class TradeInstrumentsStubButtonType {
    OPEN_NEW_REAL_ACCOUNT,
    OPEN_MT5_TERMINAL,
    RELOAD,
    NOTHING
}
