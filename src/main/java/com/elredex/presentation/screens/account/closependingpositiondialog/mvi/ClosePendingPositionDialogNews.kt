/*
 * Lists the one-off events the dialog emits: closing it with or without a position id or a stated
 * reason, updating three price strings, or showing an info message with an icon.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class ClosePendingPositionDialogNews : News {
    object CloseOpenDialog : ClosePendingPositionDialogNews()
    data class CloseDialogAndSendPositionId(val positionId : Long) : ClosePendingPositionDialogNews()
    object CloseDialogDueNonMarketTime : ClosePendingPositionDialogNews()
    object CloseDialogDueNonActualData : ClosePendingPositionDialogNews()
    data class UpdatePrices(
        val lotsValue: String,
        val orderPrice: String,
        val currentPrice: String,
        ) : ClosePendingPositionDialogNews()
    data class ShowInfo(
        val icon : Int,
        val infoMessage :  String
    ) : ClosePendingPositionDialogNews()
}
