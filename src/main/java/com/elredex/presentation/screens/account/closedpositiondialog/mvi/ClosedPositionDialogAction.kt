/*
 * Declares the actions of the closed-position dialog. OnScreenOpened carries the raw dialog data
 * in, and UpdateClosedPositionDialog carries the display-ready values that the middleware derives
 * from that data.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy

sealed class ClosedPositionDialogAction : Action {

    data class OnScreenOpened(
        val closedPositionDialogData: ClosedPositionDialogDataModel
    ) : ClosedPositionDialogAction()

    /**
     * The take-profit and stop-loss strings are empty when the source price was null or zero.
     */
    data class UpdateClosedPositionDialog(
        val closedPositionHeaderData: AccountPositionsItemUiModel,
        val positionIdValue: String,
        val openTimeValue: String,
        val closeTimeValue: String,
        val commissionValue: String,
        val swapValue: String,
        val typeOfClosedBy: PositionsTypeOfClosedBy,
        val takeProfitPriceValue: String,
        val stopLossPriceValue: String,
    ) : ClosedPositionDialogAction()

}
