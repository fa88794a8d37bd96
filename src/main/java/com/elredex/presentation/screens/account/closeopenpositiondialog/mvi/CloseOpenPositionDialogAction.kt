/*
 * Sealed set of actions for a dialog that closes an open position. The first four are inputs from
 * the screen and the socket, and the rest carry updated figures, a close request or an error
 * state.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel

sealed class CloseOpenPositionDialogAction: Action {
    data class OnScreenOpened(val data: CloseOpenPositionDialogDataModel): CloseOpenPositionDialogAction()
    /**
     * The socket model is nullable, so any handler must cope with an update that carries no order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?): CloseOpenPositionDialogAction()
    object OnConfirmClicked: CloseOpenPositionDialogAction()
    object OnCancelClicked: CloseOpenPositionDialogAction()

    /**
     * Values come already formatted as strings, and profitColor is an Int resolved before the
     * action is built.
     */
    data class UpdateCloseOpenPositionDialog(
        val lots: String,
        val currentClosePrice: String,
        val profit: String,
        val profitColor: Int
    ): CloseOpenPositionDialogAction()
    object CloseDialog : CloseOpenPositionDialogAction()
    data class CloseDialogAndSendPositionId(val positionId: Long) : CloseOpenPositionDialogAction()
    object ErrorNetworkConnection: CloseOpenPositionDialogAction()
    object ServerTimeNotActual: CloseOpenPositionDialogAction()
    object ClosePositionInNonMarketTime: CloseOpenPositionDialogAction()
}
