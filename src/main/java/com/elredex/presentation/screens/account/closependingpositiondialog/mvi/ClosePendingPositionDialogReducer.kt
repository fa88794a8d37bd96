/*
 * Turns each close-pending-position dialog action into a pair of an optional new state and an
 * optional one-shot news event. Only the screen-opened action builds state, filling every text
 * field from localized labels and the action's data. Every other handled action leaves the state
 * slot null and only emits news, such as closing the dialog, passing prices on or showing a
 * network error. Labels are fetched through suspend calls, so reduce must run in a coroutine.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.justmarkets.R
import kotlin.Pair as DualText
import labels.LabelHelper

class ClosePendingPositionDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<ClosePendingPositionDialogState, ClosePendingPositionDialogAction, ClosePendingPositionDialogNews> {

    /**
     * Builds the header as the localized title, a space, the order type's action, then " #", the
     * id and "?". For example, positionId "123" gives "<title> <action> #123?".
     */
    private suspend fun getOrderTypeLabel(type: AccountOrderType, positionId: String): String {
        return buildString {
            append("${labelHelper.getLabel("mobile.close_pending_position.header_title")}")
            append(" ${type.action}")
            append(" #${positionId}?")
        }
    }

    /**
     * Returns a Pair whose first item is the new state and whose second is the news. Any item can
     * be null.
     */
    override suspend fun reduce(
        state: ClosePendingPositionDialogState,
        action: ClosePendingPositionDialogAction
    ): DualText<ClosePendingPositionDialogState?, ClosePendingPositionDialogNews?> {
        return when (action) {
            is ClosePendingPositionDialogAction.OnScreenOpened -> {
                // The position id is converted to text here so the header builder only deals with
                // strings.
                val title = getOrderTypeLabel(action.data.orderType, action.data.positionId.toString())
                val lotsTitle = labelHelper.getLabel("mobile.close_pending_position.lots_title")
                val lotsValue = action.data.lotsValue
                val orderPriceTitle = labelHelper.getLabel("mobile.close_pending_position.order_price_title")
                val orderPriceValue = action.data.orderPrice
                val currentPriceTitle = labelHelper.getLabel("mobile.close_pending_position.current_price_title")
                val currentPriceValue = action.data.currentPrice
                val confirmTitle = labelHelper.getLabel("mobile.close_pending_position.confirm_btn")
                val cancelTitle = labelHelper.getLabel("mobile.close_pending_position.cancel_btn")
                // The copy sets all nine state fields, so nothing from the earlier state survives.
                // No news is emitted on opening.
                DualText(
                    state.copy(
                        title =  title,
                        lotsTitle = lotsTitle,
                        lotsValue = lotsValue,
                        orderPriceTitle = orderPriceTitle,
                        orderPriceValue = orderPriceValue,
                        currentPriceTitle =  currentPriceTitle,
                        currentPriceValue =  currentPriceValue,
                        confirmTitle = confirmTitle,
                        cancelTitle = cancelTitle
                    ), null
                )
            }
            is ClosePendingPositionDialogAction.ServerTimeNotActual -> {
                DualText(null, ClosePendingPositionDialogNews.CloseDialogDueNonActualData)
            }
            is ClosePendingPositionDialogAction.UpdateClosePendingPositionDialog -> {
                // New lots and price values go out as news, not state, so the state keeps the
                // values set when the screen opened.
                DualText(
                    null, ClosePendingPositionDialogNews.UpdatePrices(
                        lotsValue = action.lotsValue,
                        orderPrice = action.orderPrice,
                        currentPrice = action.currentPrice
                    )
                )
            }
            is ClosePendingPositionDialogAction.CloseDialog -> {
                DualText(null, ClosePendingPositionDialogNews.CloseOpenDialog)
            }
            is ClosePendingPositionDialogAction.CloseDialogAndSendPositionId -> {
                DualText(null, ClosePendingPositionDialogNews.CloseDialogAndSendPositionId(action.positionId))
            }
            is ClosePendingPositionDialogAction.ClosePositionInNonMarketTime -> {
                DualText(null, ClosePendingPositionDialogNews.CloseDialogDueNonMarketTime)
            }
            is ClosePendingPositionDialogAction.ErrorNetworkConnection -> {
                // The network error is shown with a localized message and a fixed network-error
                // icon rather than by closing the dialog.
                val message = labelHelper.getLabel("mobile.error.network")
                DualText(
                    null, ClosePendingPositionDialogNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = message
                    )
                )
            }
            else -> {
                // Actions without a branch above give a pair of two nulls, so they produce neither
                // state nor news.
                DualText(null, null)
            }
        }
    }
}
