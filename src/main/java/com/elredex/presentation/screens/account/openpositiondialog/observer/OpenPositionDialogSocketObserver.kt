package com.elredex.presentation.screens.account.openpositiondialog.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import app.data.payments.orderFailure
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketSubscriptionsPositionModel
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, position updates and failed modifications, for the open position dialog.
class OpenPositionDialogSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<OpenPositionDialogAction>(
    socketUpdateSender.map { update ->
        when (update.type) {
            SocketResponseType.ACCOUNT_TYPE ->
                OpenPositionDialogAction.OnPositionsUpdated(update.body(SocketOrderModel::class.java))
            SocketResponseType.SUBSCRIPTIONS_POSITION_TYPE ->
                update.body(SocketSubscriptionsPositionModel::class.java)?.let(OpenPositionDialogAction::OnPositionHasModified)
            SocketResponseType.MODIFY_ORDER_TYPE ->
                update.orderFailure()?.let { OpenPositionDialogAction.ReceiveModifyOrderErrorFromSocketObserver(it.ticket ?: 0L, it.message) }
            else -> null
        }
    }
)
