/*
 * One-off events for the close-position dialog's screen: three plain ways to close it, closing
 * with a position id, refreshed price figures, and an info message with an icon.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class CloseOpenPositionDialogNews: News {
    object CloseDialog :
        CloseOpenPositionDialogNews()
    object CloseDialogDueNonMarketTime :
        CloseOpenPositionDialogNews()
    object CloseDialogDueNonActualData :
        CloseOpenPositionDialogNews()

    data class CloseDialogAndSendPositionId(val positionId: Long) :
        CloseOpenPositionDialogNews()

    /**
     * Fields match UpdateCloseOpenPositionDialog in the action set one for one.
     */
    data class UpdatePrices(
        val lots: String,
        val currentClosePrice: String,
        val profit: String,
        val profitColor: Int
    ) : CloseOpenPositionDialogNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : CloseOpenPositionDialogNews()
}
