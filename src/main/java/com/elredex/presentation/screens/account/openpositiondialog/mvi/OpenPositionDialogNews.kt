/*
 * Defines the closed set of News messages for the open-position dialog: three close signals, a
 * request to show the close-position dialog for a position id, take-profit and stop-loss field
 * updates, and info or error text.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch.
 */
sealed class OpenPositionDialogNews : News {
    object ClosePositionDialog : OpenPositionDialogNews()
    object CloseDialogDueNonActualData : OpenPositionDialogNews()
    object CloseDialogDueNonMarketTime : OpenPositionDialogNews()
    data class ShowClosePositionDialog(val positionId: Long) : OpenPositionDialogNews()

    data class UpdateTakeProfit(
            val takeProfitValue: String,
            val takeProfitDigits:Int,
            val isClearButtonVisible: Boolean
    ) : OpenPositionDialogNews()

    data class UpdateStopLoss(
            val stopLossValue: String,
            val stopLossDigits:Int,
            val isClearButtonVisible: Boolean
    ) : OpenPositionDialogNews()

    /**
     * Carries take-profit and stop-loss values together in one message, each with its own
     * needUpdate flag.
     */
    data class UpdateTradeValue(
        val takeProfitValue: String,
        val takeProfitDigits:Int,
        val isTakeProfitClearButtonVisible: Boolean,
        val needUpdateTakeProfit: Boolean,
        val stopLossValue: String,
        val stopLossDigits:Int,
        val isStopLossClearButtonVisible: Boolean,
        val needUpdateStopLoss: Boolean
    ) : OpenPositionDialogNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : OpenPositionDialogNews()

    data class ShowError(
        val errorMessage: String
    ) : OpenPositionDialogNews()
}
