package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.justmarkets.R
import labels.LabelHelper

class OpenPositionDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews> {

    override suspend fun reduce(
        state: OpenPositionDialogState,
        action: OpenPositionDialogAction
    ): Pair<OpenPositionDialogState?, OpenPositionDialogNews?> = when (action) {
        is OpenPositionDialogAction.UpdateOpenPositionDialog -> Pair(
            state.copy(
                openPositionHeaderData = action.openPositionHeaderData,
                positionIdValue = action.positionIdValue,
                openTimeLabel = labelHelper.getLabel("mobile.open_position_dialog.open_time_label"),
                openTimeValue = action.openTimeValue,
                swapLabel = labelHelper.getLabel("mobile.open_position_dialog.swap_label"),
                swapValue = action.swapValue,
                takeProfitLabel = labelHelper.getLabel("mobile.open_position_dialog.take_profit_label"),
                needEnableTakeProfit = action.needEnableTakeProfit,
                isTakeProfitClearButtonVisible = action.isTakeProfitClearButtonVisible,
                stopLossLabel = labelHelper.getLabel("mobile.open_position_dialog.stop_loss_label"),
                needEnableStopLoss = action.needEnableStopLoss,
                isStopLossClearButtonVisible = action.isStopLossClearButtonVisible,
                tradeValueHint = labelHelper.getLabel("mobile.open_position_dialog.not_set_label"),
                priceLabel = labelHelper.getLabel("mobile.open_position_dialog.price_label"),
                needShowNonMarketTime = !action.isMarketAvailable,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                needShowLoaderOfModify = action.needShowLoaderOfModify,
                clearButtonLabel = labelHelper.getLabel("mobile.open_position_dialog.clear_button"),
                closeButtonLabel = labelHelper.getLabel("mobile.open_position_dialog.close_button"),
                cancelButtonLabel = labelHelper.getLabel("mobile.open_position_dialog.cancel_button"),
                confirmButtonLabel = labelHelper.getLabel("mobile.open_position_dialog.confirm_button"),
                nonMarketTimeLabel = labelHelper.getLabel("mobile.open_position_dialog.non_market_time_label"),
            ),
            OpenPositionDialogNews.UpdateTradeValue(
                action.takeProfitPriceValue, action.tradeValueDigits, action.isTakeProfitClearButtonVisible, action.needUpdateTakeProfitValue,
                action.stopLossPriceValue, action.tradeValueDigits, action.isStopLossClearButtonVisible, action.needUpdateStopLossValue
            )
        )
        is OpenPositionDialogAction.UpdateTakeProfitValue -> Pair(
            state.copy(
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
            ),
            OpenPositionDialogNews.UpdateTakeProfit(action.newTakeProfitValue, action.takeProfitDigits, action.needShowTakeProfitClearButton)
        )
        is OpenPositionDialogAction.UpdateStopLossValue -> Pair(
            state.copy(
                isStopLossClearButtonVisible = action.needShowStopLossClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
            ),
            OpenPositionDialogNews.UpdateStopLoss(action.newStopLossValue, action.stopLossDigits, action.needShowStopLossClearButton)
        )
        is OpenPositionDialogAction.UpdateTradeData -> Pair(
            state.copy(
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                isStopLossClearButtonVisible = action.needShowStopLossClearButton,
                needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                needShowLoaderOfModify = false
            ),
            OpenPositionDialogNews.UpdateTradeValue(
                action.newTakeProfitValue, action.tradeValueDigits, action.needShowTakeProfitClearButton, action.needUpdateTakeProfit,
                action.newStopLossValue, action.tradeValueDigits, action.needShowStopLossClearButton, action.needUpdateStopLoss
            )
        )
        // the middleware sends the modification; the buttons wait for the socket's answer
        is OpenPositionDialogAction.OnConfirmPositionChangesClicked -> Pair(state.copy(needShowLoaderOfModify = true), null)
        is OpenPositionDialogAction.OnCloseOpenPositionClicked -> Pair(
            null,
            OpenPositionDialogNews.ShowClosePositionDialog(state.openPositionHeaderData.positionId)
        )
        is OpenPositionDialogAction.ErrorNetworkConnection -> Pair(
            state.copy(needShowLoaderOfModify = false),
            OpenPositionDialogNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
        )
        is OpenPositionDialogAction.ServerTimeNotActual -> Pair(null, OpenPositionDialogNews.CloseDialogDueNonActualData)
        is OpenPositionDialogAction.ClosePositionInNonMarketTime -> Pair(null, OpenPositionDialogNews.CloseDialogDueNonMarketTime)
        is OpenPositionDialogAction.ClosePositionDialog -> Pair(null, OpenPositionDialogNews.ClosePositionDialog)
        else -> Pair(null, null)
    }
}
