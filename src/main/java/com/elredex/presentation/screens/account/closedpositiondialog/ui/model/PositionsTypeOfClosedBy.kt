package com.elredex.presentation.screens.account.closedpositiondialog.ui.model

/**
 * so - stop out
 * sl - stop loss
 * tp - take profit
 */
enum class PositionsTypeOfClosedBy(val type: String) {
    STOP_OUT("so"),
    STOP_LOSS("sl"),
    TAKE_PROFIT("tp"),
    /**
     * Catch-all for closes not by stop out, stop loss or take profit.
     */
    OTHER("")
}
