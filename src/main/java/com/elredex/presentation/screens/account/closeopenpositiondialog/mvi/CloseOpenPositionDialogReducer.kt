/*
 * Turns close-position dialog actions into either a new state or a one-off news event. Only
 * OnScreenOpened produces a state, filling every label and value from the opened position. Each
 * other handled action returns a null state with a news item: a price update, a close request,
 * network error info, or a close due to stale server time or non-market hours. Unhandled actions
 * give null for both.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.justmarkets.R
import labels.LabelHelper

class CloseOpenPositionDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews> {

    /**
     * Each branch returns a pair of state and news, and a null in either slot means that branch
     * produces nothing of that kind.
     */
    override suspend fun reduce(
        state: CloseOpenPositionDialogState,
        action: CloseOpenPositionDialogAction
    ): Pair<CloseOpenPositionDialogState?, CloseOpenPositionDialogNews?> = when (action) {
        is CloseOpenPositionDialogAction.OnScreenOpened -> {
            // The title needs both the position type and the id, while the other titles are plain
            // label lookups.
            val title = getPositionTypeLabel(
                type = action.data.positionType,
                positionId = action.data.positionId.toString()
            )
            Pair(
                state.copy(
                    title = title,
                    lotsTitle = labelHelper.getLabel("mobile.close_open_position.lots_title"),
                    lotsValue = action.data.lotsValue,
                    priceTitle = labelHelper.getLabel("mobile.close_open_position.price_title"),
                    priceValue = action.data.currentClosePrice,
                    profitTitle = labelHelper.getLabel("mobile.close_open_position.profit_title"),
                    profitValue = action.data.profit,
                    profitColor = action.data.profitColor,
                    confirmTitle = labelHelper.getLabel("mobile.close_open_position.confirm_btn"),
                    cancelTitle = labelHelper.getLabel("mobile.close_open_position.cancel_btn")
                ),
                null
            )
        }
        is CloseOpenPositionDialogAction.UpdateCloseOpenPositionDialog -> {
            // Live updates are not copied into state, so lots, price, profit and colour keep the
            // values set when the screen opened; the new values travel only in the UpdatePrices
            // news.
            Pair(
                null,
                CloseOpenPositionDialogNews.UpdatePrices(
                    action.lots, action.currentClosePrice, action.profit, action.profitColor
                )
            )
        }
        is CloseOpenPositionDialogAction.CloseDialog -> {
            Pair(null, CloseOpenPositionDialogNews.CloseDialog)
        }
        is CloseOpenPositionDialogAction.CloseDialogAndSendPositionId -> Pair(
            null,
            CloseOpenPositionDialogNews.CloseDialogAndSendPositionId(action.positionId)
        )
        is CloseOpenPositionDialogAction.ErrorNetworkConnection -> Pair(
            null,
            CloseOpenPositionDialogNews.ShowInfo(
                R.drawable.ic_network_error,
                labelHelper.getLabel(
                    "mobile.error.network"
                )
            )
        )
        is CloseOpenPositionDialogAction.ServerTimeNotActual -> Pair(
            null,
            CloseOpenPositionDialogNews.CloseDialogDueNonActualData
        )
        is CloseOpenPositionDialogAction.ClosePositionInNonMarketTime -> Pair(
            null,
            CloseOpenPositionDialogNews.CloseDialogDueNonMarketTime
        )
        else -> Pair(null, null)
    }

    /**
     * Joins the header label, the type's action and the id with single spaces and ends with a
     * question mark. For id 12345 the result is the header, a space, the action, a space, then
     * #12345?.
     */
    private suspend fun getPositionTypeLabel(type: AccountOrderType, positionId: String): String {
        return buildString {
            append("${labelHelper.getLabel("mobile.close_open_position.header_title")} ")
            append("${type.action} ")
            append("#$positionId?")
        }
    }
}
