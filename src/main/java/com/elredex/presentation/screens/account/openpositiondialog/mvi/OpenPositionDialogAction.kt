/*
 * Defines every event the open-position dialog's MVI flow handles, as one sealed hierarchy, so a
 * `when` over it can be exhaustive. Entries above the UI marker are inputs: the screen opening,
 * button clicks, edited take-profit and stop-loss values, and updates and errors from socket
 * observers. Entries below it are render commands. Their values arrive as ready-made strings
 * alongside flags that control visibility, enabling and refresh.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsPositionModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel

sealed class OpenPositionDialogAction : Action {

    /**
     * This is the only action that carries the dialog's starting data model, so it is expected
     * before actions that depend on that data.
     */
    data class OnScreenOpened(
        val openPositionDialogData: OpenPositionDialogDataModel
    ) : OpenPositionDialogAction()

    object OnCloseOpenPositionClicked : OpenPositionDialogAction()
    object OnCancelPositionChangesClicked : OpenPositionDialogAction()
    /**
     * Cancel and confirm have no payload, and their buttons are shown or hidden through the
     * needShowCancelConfirmButtons flag on the UI actions below.
     */
    object OnConfirmPositionChangesClicked : OpenPositionDialogAction()

    /**
     * Step clicks carry no amount, so the size of each increase or decrease is not set by the
     * action.
     */
    object OnIncreaseTakeProfitClicked : OpenPositionDialogAction()
    object OnDecreaseTakeProfitClicked : OpenPositionDialogAction()

    object OnIncreaseStopLossClicked : OpenPositionDialogAction()
    object OnDecreaseStopLossClicked : OpenPositionDialogAction()

    /**
     * The order model is nullable, so any handler must cope with an update that has no order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?) : OpenPositionDialogAction()

    data class OnPositionHasModified(val positionModel: SocketSubscriptionsPositionModel) : OpenPositionDialogAction()

    object OnTakeProfitClearClicked : OpenPositionDialogAction()

    object OnStopLossClearClicked : OpenPositionDialogAction()

    /**
     * The text has already been parsed to a Double, so unparsable input cannot travel in this
     * action.
     */
    data class OnTakeProfitTextChanged(val newTakeProfit: Double) : OpenPositionDialogAction()

    data class OnStopLossTextChanged(val newStopLoss:Double) : OpenPositionDialogAction()

    /**
     * The message may be null, so only the order id is always present.
     */
    data class ReceiveModifyOrderErrorFromSocketObserver(val id: Long, val message:String?) : OpenPositionDialogAction()
    data class ReceiveOrderRejectedFromSocketObserver(val orderModel: SocketSubscriptionsOrderModel) : OpenPositionDialogAction()
    /*   UI Actions */

    data class UpdateOpenPositionDialog(
        val openPositionHeaderData: AccountPositionsItemUiModel,
        val positionIdValue: String,
        val openTimeValue: String,
        val swapValue: String,
        val needUpdateTakeProfitValue: Boolean,
        val takeProfitPriceValue: String,
        val needEnableTakeProfit: Boolean,
        val isTakeProfitClearButtonVisible: Boolean,
        val needUpdateStopLossValue: Boolean,
        val stopLossPriceValue: String,
        val needEnableStopLoss: Boolean,
        val isStopLossClearButtonVisible: Boolean,
        val tradeValueDigits: Int,
        val isMarketAvailable: Boolean,
        val needShowCancelConfirmButtons: Boolean,
        val needShowLoaderOfModify: Boolean
    ) : OpenPositionDialogAction()

    /**
     * The new value is a String, which lets it be shown without further conversion.
     */
    data class UpdateTakeProfitValue(
        val newTakeProfitValue: String,
        val takeProfitDigits: Int,
        val needShowTakeProfitClearButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ) : OpenPositionDialogAction()
    data class UpdateStopLossValue(
        val newStopLossValue: String,
        val stopLossDigits: Int,
        val needShowStopLossClearButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * Updates both sides at once, each with its own needUpdate flag, but with a single shared
     * digit count, unlike the two single-side actions above.
     */
    data class UpdateTradeData(
        val newTakeProfitValue: String,
        val needShowTakeProfitClearButton: Boolean,
        val needUpdateTakeProfit: Boolean,
        val newStopLossValue: String,
        val needShowStopLossClearButton: Boolean,
        val needUpdateStopLoss: Boolean,
        val tradeValueDigits: Int,
        val needShowCancelConfirmButtons: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * Like the three objects after it, this signal carries no data.
     */
    object ErrorNetworkConnection : OpenPositionDialogAction()

    object ServerTimeNotActual : OpenPositionDialogAction()

    object ClosePositionInNonMarketTime : OpenPositionDialogAction()

    object ClosePositionDialog : OpenPositionDialogAction()

}
