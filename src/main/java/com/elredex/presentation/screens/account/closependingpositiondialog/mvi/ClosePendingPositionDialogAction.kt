/*
 * Defines the closed set of actions for the close-pending-position dialog. It covers incoming
 * events, such as opening with dialog data, a socket order update and the confirm and cancel
 * clicks, plus result actions that carry prices or a position id.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel

sealed class ClosePendingPositionDialogAction : Action {
    data class OnScreenOpened(val data: ClosePendingPositionDialogDataModel): ClosePendingPositionDialogAction()
    /**
     * socketOrderModel is nullable, so any handler must also cover an update that carries no
     * order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?): ClosePendingPositionDialogAction()
    object OnConfirmClicked: ClosePendingPositionDialogAction()
    object OnCancelClicked: ClosePendingPositionDialogAction()
    /**
     * All three values are held as strings rather than numbers, so they are formatted before this
     * action is built.
     */
    data class UpdateClosePendingPositionDialog(
        val lotsValue: String,
        val orderPrice: String,
        val currentPrice: String,
    ): ClosePendingPositionDialogAction()
    object CloseDialog : ClosePendingPositionDialogAction()
    /**
     * Carries the id as a Long, which matches the field of the News case with the same name.
     */
    data class CloseDialogAndSendPositionId(val positionId: Long) : ClosePendingPositionDialogAction()
    object ServerTimeNotActual: ClosePendingPositionDialogAction()
    object ClosePositionInNonMarketTime : ClosePendingPositionDialogAction()
    object ErrorNetworkConnection : ClosePendingPositionDialogAction()

}
