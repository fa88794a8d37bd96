package com.elredex.presentation.screens.account.pendingpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.justmarkets.R
import labels.LabelHelper

class PendingPositionDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<PendingPositionDialogState, PendingPositionDialogAction, PendingPositionDialogNews> {

    override suspend fun reduce(
        state: PendingPositionDialogState,
        action: PendingPositionDialogAction
    ): Pair<PendingPositionDialogState?, PendingPositionDialogNews?> = when (action) {
        is PendingPositionDialogAction.UpdatePendingPositionDialog -> Pair(
            state.copy(
                pendingPositionHeaderData = action.pendingPositionHeaderData,
                positionIdValue = action.positionIdValue,
                placingTimeLabel = labelHelper.getLabel("mobile.pending_position_dialog.placing_time_label"),
                placingTimeValue = action.placingTimeValue,
                stopLimitPriceLabel = labelHelper.getLabel("mobile.pending_position_dialog.stop_limit_price_label"),
                needShowStopLimitBlock = action.needShowStopLimitBlock,
                needEnableStopLimitPrice = action.needEnableStopLimitPrice,
                orderPriceLabel = labelHelper.getLabel("mobile.pending_position_dialog.order_price_label"),
                needEnableOrderPrice = action.needEnableOrderPrice,
                takeProfitLabel = labelHelper.getLabel("mobile.pending_position_dialog.take_profit_label"),
                needEnableTakeProfit = action.needEnableTakeProfit,
                isTakeProfitClearButtonVisible = action.isTakeProfitClearButtonVisible,
                stopLossLabel = labelHelper.getLabel("mobile.pending_position_dialog.stop_loss_label"),
                needEnableStopLoss = action.needEnableStopLoss,
                isStopLossClearButtonVisible = action.isStopLossClearButtonVisible,
                tradeValueHint = labelHelper.getLabel("mobile.pending_position_dialog.not_set_label"),
                priceLabel = labelHelper.getLabel("mobile.pending_position_dialog.price_label"),
                needShowNonMarketTime = !action.isMarketAvailable,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                needShowLoaderOfModify = action.needShowLoaderOfModify,
                clearButtonLabel = labelHelper.getLabel("mobile.pending_position_dialog.clear_button"),
                closeButtonLabel = labelHelper.getLabel("mobile.pending_position_dialog.delete_button"),
                cancelButtonLabel = labelHelper.getLabel("mobile.pending_position_dialog.cancel_button"),
                confirmButtonLabel = labelHelper.getLabel("mobile.pending_position_dialog.confirm_button"),
                nonMarketTimeLabel = labelHelper.getLabel("mobile.pending_position_dialog.non_market_time_label"),
            ),
            PendingPositionDialogNews.UpdateTradeValue(
                action.stopLimitPriceValue, action.tradeValueDigits, action.needUpdateStopLimitPriceValue,
                action.orderPriceValue, action.tradeValueDigits, action.needUpdateOrderPriceValue,
                action.takeProfitPriceValue, action.tradeValueDigits, action.isTakeProfitClearButtonVisible, action.needUpdateTakeProfitValue,
                action.stopLossPriceValue, action.tradeValueDigits, action.isStopLossClearButtonVisible, action.needUpdateStopLossValue
            )
        )
        is PendingPositionDialogAction.UpdateStopLimitPriceValue -> Pair(
            state.copy(needShowCancelConfirmButtons = action.needShowCancelConfirmButtons),
            PendingPositionDialogNews.UpdateStopLimitPrice(action.newStopLimitPriceValue, action.stopLimitPriceDigits)
        )
        is PendingPositionDialogAction.UpdateOrderPriceValue -> Pair(
            state.copy(needShowCancelConfirmButtons = action.needShowCancelConfirmButtons),
            PendingPositionDialogNews.UpdateOrderPrice(action.newOrderPriceValue, action.orderPriceDigits)
        )
        is PendingPositionDialogAction.UpdateTakeProfitValue -> Pair(
            state.copy(
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
            ),
            PendingPositionDialogNews.UpdateTakeProfit(action.newTakeProfitValue, action.takeProfitDigits, action.needShowTakeProfitClearButton)
        )
        is PendingPositionDialogAction.UpdateStopLossValue -> Pair(
            state.copy(
                isStopLossClearButtonVisible = action.needShowStopLossClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
            ),
            PendingPositionDialogNews.UpdateStopLoss(action.newStopLossValue, action.stopLossDigits, action.needShowStopLossClearButton)
        )
        is PendingPositionDialogAction.UpdateTradeData -> Pair(
            state.copy(
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                isStopLossClearButtonVisible = action.needShowStopLossClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                needShowLoaderOfModify = false
            ),
            PendingPositionDialogNews.UpdateTradeValue(
                action.newStopLimitPriceValue, action.tradeValueDigits, action.needUpdateStopLimitPrice,
                action.newOrderPriceValue, action.tradeValueDigits, action.needUpdateOrderPrice,
                action.newTakeProfitValue, action.tradeValueDigits, action.needShowTakeProfitClearButton, action.needUpdateTakeProfit,
                action.newStopLossValue, action.tradeValueDigits, action.needShowStopLossClearButton, action.needUpdateStopLoss
            )
        )
        // the middleware sends the modification; the buttons wait for the socket's answer
        is PendingPositionDialogAction.OnConfirmPositionChangesClicked -> Pair(state.copy(needShowLoaderOfModify = true), null)
        is PendingPositionDialogAction.OnClosePendingPositionClicked -> Pair(
            null,
            PendingPositionDialogNews.ShowDeletePositionDialog(state.pendingPositionHeaderData.positionId)
        )
        is PendingPositionDialogAction.ErrorNetworkConnection -> Pair(
            state.copy(needShowLoaderOfModify = false),
            PendingPositionDialogNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
        )
        is PendingPositionDialogAction.ServerTimeNotActual -> Pair(null, PendingPositionDialogNews.CloseDialogDueNonActualData)
        is PendingPositionDialogAction.ClosePositionInNonMarketTime -> Pair(null, PendingPositionDialogNews.CloseDialogDueNonMarketTime)
        is PendingPositionDialogAction.ClosePositionDialog -> Pair(null, PendingPositionDialogNews.ClosePositionDialog)
        else -> Pair(null, null)
    }
}
