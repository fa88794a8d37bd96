/*
 * Turns closed-position dialog actions into new dialog state. For the update action, reduce copies
 * the action's values into the state and pairs each with a localized label from LabelHelper. The
 * closing reason goes through getClosedByValue, which maps it to label text. No news is ever
 * emitted, and any other action yields a pair of two nulls.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import labels.LabelHelper

class ClosedPositionDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<ClosedPositionDialogState, ClosedPositionDialogAction, ClosedPositionDialogNews> {

    override suspend fun reduce(
        state: ClosedPositionDialogState,
        action: ClosedPositionDialogAction
    ): Pair<ClosedPositionDialogState?, ClosedPositionDialogNews?> {

        return when (action) {
            is ClosedPositionDialogAction.UpdateClosedPositionDialog -> {
                // The second element, the news, is null because this update only changes state.
                // tpAndSlHint gets the not-set label text, while the take-profit and stop-loss
                // values come straight from the action.
                Pair(
                    state.copy(
                        closedPositionHeaderData = action.closedPositionHeaderData,
                        positionIdValue = action.positionIdValue,
                        openTimeLabel = labelHelper.getLabel("mobile.closed_position_dialog.open_time_label"),
                        openTimeValue = action.openTimeValue,
                        closeTimeLabel = labelHelper.getLabel("mobile.closed_position_dialog.close_time_label"),
                        closeTimeValue = action.closeTimeValue,
                        commissionLabel = labelHelper.getLabel("mobile.closed_position_dialog.commission_label"),
                        commissionValue = action.commissionValue,
                        swapLabel = labelHelper.getLabel("mobile.closed_position_dialog.swap_label"),
                        swapValue = action.swapValue,
                        closedByLabel = labelHelper.getLabel("mobile.closed_position_dialog.closed_by_label"),
                        closedByValue = getClosedByValue(action.typeOfClosedBy),
                        takeProfitLabel = labelHelper.getLabel("mobile.closed_position_dialog.take_profit_label"),
                        takeProfitValue = action.takeProfitPriceValue,
                        stopLossLabel = labelHelper.getLabel("mobile.closed_position_dialog.stop_loss_label"),
                        stopLossValue = action.stopLossPriceValue,
                        tpAndSlHint = labelHelper.getLabel("mobile.closed_position_dialog.not_set_label"),
                        priceLabel = labelHelper.getLabel("mobile.closed_position_dialog.price_label"),
                    ),
                    null
                )
            }
            else -> {
                // Every action other than the update lands here, returning neither a new state nor
                // news.
                Pair(null, null)
            }
        }
    }

    private suspend fun getClosedByValue(
        typeOfClosedBy: PositionsTypeOfClosedBy
    ): String {
        // This when has no else branch, so it covers every PositionsTypeOfClosedBy value. Adding a
        // value to that enum stops compilation until a branch is added here.
        return when (typeOfClosedBy) {
            PositionsTypeOfClosedBy.STOP_OUT -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_stop_out")
            PositionsTypeOfClosedBy.STOP_LOSS -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_stop_loss")
            PositionsTypeOfClosedBy.TAKE_PROFIT -> labelHelper.getLabel(
                "mobile.closed_position_dialog.deals_closed_type_take_profit")
            // OTHER is not given a generic label: it maps to the key for a position closed by the
            // client.
            PositionsTypeOfClosedBy.OTHER -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_client")
        }
    }
}
