/*
 * Defines the one-off events that the pending position dialog's MVI layer sends through the News
 * base type. Because the hierarchy is sealed, a receiver can handle every case exhaustively in a
 * when expression. The events close the dialog for a given reason, show messages, set new text in
 * the price, stop loss and take profit fields, or open the delete dialog for a position.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.News

sealed class PendingPositionDialogNews : News {
    /**
     * The three close events carry no payload, so the only thing that tells them apart is their
     * type.
     */
    object ClosePositionDialog : PendingPositionDialogNews()
    object CloseDialogDueNonMarketTime : PendingPositionDialogNews()
    object CloseDialogDueNonActualData : PendingPositionDialogNews()
    data class ShowError(val errorMessage: String) : PendingPositionDialogNews()
    data class ShowInfo(@DrawableRes val icon: Int, val infoMessage: String) : PendingPositionDialogNews()
    /**
     * Each single-field update pairs the value text with its digits count, and the stop loss and
     * take profit updates also say whether the clear button shows.
     */
    data class UpdateStopLoss(val stopLossValue: String,
                              val stopLossDigits: Int,
                              val isClearButtonVisible: Boolean) : PendingPositionDialogNews()
    data class UpdateTakeProfit(val takeProfitValue: String,
                                val takeProfitDigits: Int,
                                val isClearButtonVisible: Boolean) : PendingPositionDialogNews()

    data class UpdateOrderPrice(val orderPriceValue: String,
                                val orderPriceDigits: Int) : PendingPositionDialogNews()

    data class UpdateStopLimitPrice(val stopLimitPriceValue: String,
                                    val stopLimitPriceDigits: Int) : PendingPositionDialogNews()

    /**
     * Carries all four fields in one event, and each group has its own need flag, so one event can
     * mark any subset of the fields for updating.
     */
    data class UpdateTradeValue(val stopLimitPriceValue: String,
                                val stopLimitPriceDigits: Int,
                                val needUpdateStopLimitPrice: Boolean,
                                val orderPriceValue: String,
                                val orderPriceDigits: Int,
                                val needUpdateOrderPrice: Boolean,
                                val takeProfitValue: String,
                                val takeProfitDigits: Int,
                                val isTakeProfitClearButtonVisible: Boolean,
                                val needUpdateTakeProfit: Boolean,
                                val stopLossValue: String,
                                val stopLossDigits: Int,
                                val isStopLossClearButtonVisible: Boolean,
                                val needUpdateStopLoss: Boolean) : PendingPositionDialogNews()

    data class ShowDeletePositionDialog(val positionId: Long) : PendingPositionDialogNews()
}
