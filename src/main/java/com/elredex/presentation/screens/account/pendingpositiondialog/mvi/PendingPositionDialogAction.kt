/*
 * Defines all the events handled by the pending-position dialog's MVI flow, as one sealed
 * hierarchy implementing Action. Parameterless objects and small data classes carry user input
 * from the view: opening, closing, confirm or cancel, plus and minus steps for four price fields,
 * typed values as Double, and clear taps. Socket-driven actions bring in order updates,
 * modifications, rejections and modify errors. The Update data classes go the other way, carrying
 * String values with digit counts and enable or visibility flags for the view to display.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel

/**
 * Because the class is sealed, a when expression over these actions can omit else, and it must
 * then list every subtype, so adding an action makes each such when handle it.
 */
sealed class PendingPositionDialogAction : Action {

    // initialization dialog with initial parameters
    data class OnScreenOpened(
        val pendingPositionDialogData: PendingPositionDialogDataModel
    ) : PendingPositionDialogAction()

    /**
     * Actions without a payload are objects, so each is a single instance; only actions that carry
     * data are data classes with value equality.
     */
    object OnClosePendingPositionClicked : PendingPositionDialogAction()

    // handle CANCEL messages from view
    object OnCancelPositionChangesClicked : PendingPositionDialogAction()

    // handle CONFIRM messages from view
    object OnConfirmPositionChangesClicked : PendingPositionDialogAction()


    // handle +/- clicks from view
    object OnIncreaseStopLimitPriceClicked : PendingPositionDialogAction()

    object OnDecreaseStopLimitPriceClicked : PendingPositionDialogAction()

    object OnIncreaseOrderPriceClicked : PendingPositionDialogAction()

    object OnDecreaseOrderPriceClicked : PendingPositionDialogAction()

    object OnIncreaseTakeProfitClicked : PendingPositionDialogAction()

    object OnDecreaseTakeProfitClicked : PendingPositionDialogAction()

    object OnIncreaseStopLossClicked : PendingPositionDialogAction()

    object OnDecreaseStopLossClicked : PendingPositionDialogAction()


    // handle update positions from socket by socket observer
    data class OnPositionsUpdated(
        val socketOrderModel: SocketOrderModel?
    ) : PendingPositionDialogAction()

    /**
     * Unlike OnPositionsUpdated, whose socket payload may be null, this action always carries a
     * non-null subscription order model.
     */
    data class OnPositionHasModified(
        val orderModel: SocketSubscriptionsOrderModel
    ) : PendingPositionDialogAction()


    // display main data
    data class UpdatePendingPositionDialog(
        val pendingPositionHeaderData: AccountPositionsItemUiModel,
        val positionIdValue: String,
        val placingTimeValue: String,

        val needUpdateStopLimitPriceValue: Boolean,
        val stopLimitPriceValue: String,
        val needEnableStopLimitPrice: Boolean,
        val needShowStopLimitBlock: Boolean,

        val needUpdateOrderPriceValue: Boolean,
        val orderPriceValue: String,
        val needEnableOrderPrice: Boolean,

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
        val needShowLoaderOfModify: Boolean,
    ) : PendingPositionDialogAction()


    /**
     * Each single-field update pairs the new text with that field's digit count and the current
     * Cancel/Confirm visibility, so one field can change without resending
     * UpdatePendingPositionDialog.
     */
    data class UpdateStopLimitPriceValue(
        val newStopLimitPriceValue: String,
        val stopLimitPriceDigits: Int,
        val needShowCancelConfirmButtons: Boolean,
    ) : PendingPositionDialogAction()

    data class UpdateOrderPriceValue(
        val newOrderPriceValue: String,
        val orderPriceDigits: Int,
        val needShowCancelConfirmButtons: Boolean,
    ) : PendingPositionDialogAction()

    /**
     * Only take profit and stop loss carry a clear-button flag, matching the fact that only these
     * two fields have clear actions below.
     */
    data class UpdateTakeProfitValue(
        val newTakeProfitValue: String,
        val takeProfitDigits: Int,
        val needShowTakeProfitClearButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ) : PendingPositionDialogAction()

    data class UpdateStopLossValue(
        val newStopLossValue: String,
        val stopLossDigits: Int,
        val needShowStopLossClearButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ) : PendingPositionDialogAction()

    /**
     * Refreshes all four trade values in one action; each value has its own needUpdate flag, while
     * a single tradeValueDigits count applies to all four.
     */
    data class UpdateTradeData(
        val newStopLimitPriceValue: String,
        val needUpdateStopLimitPrice: Boolean,

        val newOrderPriceValue: String,
        val needUpdateOrderPrice: Boolean,

        val newTakeProfitValue: String,
        val needShowTakeProfitClearButton: Boolean,
        val needUpdateTakeProfit: Boolean,

        val newStopLossValue: String,
        val needShowStopLossClearButton: Boolean,
        val needUpdateStopLoss: Boolean,

        val tradeValueDigits: Int,
        val needShowCancelConfirmButtons: Boolean,
    ) : PendingPositionDialogAction()


    // text edit notifications from view
    data class OnStopLimitPriceTextChanged(
        val newStopLimitPrice: Double
    ) : PendingPositionDialogAction()

    /**
     * Typed input arrives as Double, while outgoing updates carry String, so the sender must parse
     * the text before dispatching.
     */
    data class OnOrderPriceTextChanged(
        val newOrderPrice: Double
    ) : PendingPositionDialogAction()

    data class OnTakeProfitTextChanged(
        val newTakeProfit: Double
    ) : PendingPositionDialogAction()

    /**
     * Has no payload, so the handler alone decides what the cleared take profit becomes.
     */
    object OnTakeProfitClearClicked : PendingPositionDialogAction()

    data class OnStopLossTextChanged(
        val newStopLoss: Double
    ) : PendingPositionDialogAction()

    /**
     * Has no payload, so the handler alone decides what the cleared stop loss becomes.
     */
    object OnStopLossClearClicked : PendingPositionDialogAction()


    // SOCKET observable data notifications
    data class ReceiveOrderRejectedFromSocketObserver(
        val orderModel: SocketSubscriptionsOrderModel
    ) : PendingPositionDialogAction()

    /**
     * The failed modification is identified only by a Long id, and message is nullable, so a
     * handler needs its own fallback text when none comes.
     */
    data class ReceiveModifyOrderErrorFromSocketObserver(
        val id: Long,
        val message: String?
    ) : PendingPositionDialogAction()


    // error and closing actions
    object ErrorNetworkConnection : PendingPositionDialogAction()

    /**
     * Like ErrorNetworkConnection and ClosePositionInNonMarketTime, this carries no data, so any
     * text shown for it must come from the handler.
     */
    object ServerTimeNotActual : PendingPositionDialogAction()

    object ClosePositionInNonMarketTime : PendingPositionDialogAction()

    object ClosePositionDialog : PendingPositionDialogAction()
}
