/*
 * Turns the OnScreenOpened action into an UpdateClosedPositionDialog action. Most fields are
 * copied straight from the dialog data. The position id and the stop-loss and take-profit prices
 * are first formatted as display strings. Every other action returns null.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction

class ClosedPositionDialogMiddleware : Middleware<ClosedPositionDialogAction>() {

    /**
     * Returns an empty string when the price is null or exactly 0.0, and otherwise returns
     * Double.toString. For example, null gives "", 0.0 gives "", and 1.2345 gives "1.2345".
     */
    private fun getSlTpValueOrEmpty(number: Double?): String {
        if (number == null) return ""
        val d = number.toDouble()
        return if (d == 0.0) "" else number.toString()
    }

    override suspend fun effect(action: ClosedPositionDialogAction): ClosedPositionDialogAction? {
        return when (action) {
            is ClosedPositionDialogAction.OnScreenOpened -> {
                ClosedPositionDialogAction.UpdateClosedPositionDialog(
                    closedPositionHeaderData = action.closedPositionDialogData.closedPositionHeaderData,
                    positionIdValue = "#${action.closedPositionDialogData.closedPositionHeaderData.positionId}",
                    openTimeValue = action.closedPositionDialogData.openTime,
                    closeTimeValue = action.closedPositionDialogData.closeTime,
                    commissionValue = action.closedPositionDialogData.commission,
                    swapValue = action.closedPositionDialogData.swap,
                    typeOfClosedBy = action.closedPositionDialogData.typeOfClosedBy,
                    takeProfitPriceValue = getSlTpValueOrEmpty(action.closedPositionDialogData.takeProfitPrice),
                    stopLossPriceValue = getSlTpValueOrEmpty(action.closedPositionDialogData.stopLossPrice)
                )
            }
            else -> null
        }
    }

}
