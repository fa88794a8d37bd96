package com.elredex.presentation.screens.account.pendingpositiondialog.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import app.data.payments.orderFailure
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketSubscriptionsOrderModel
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, order updates and failed modifications, for the pending order dialog.
class PendingPositionDialogSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<PendingPositionDialogAction>(
    socketUpdateSender.map { update ->
        when (update.type) {
            SocketResponseType.ACCOUNT_TYPE ->
                PendingPositionDialogAction.OnPositionsUpdated(update.body(SocketOrderModel::class.java))
            SocketResponseType.SUBSCRIPTIONS_ORDER_TYPE ->
                update.body(SocketSubscriptionsOrderModel::class.java)?.let(PendingPositionDialogAction::OnPositionHasModified)
            SocketResponseType.MODIFY_ORDER_TYPE ->
                update.orderFailure()?.let { PendingPositionDialogAction.ReceiveModifyOrderErrorFromSocketObserver(it.ticket ?: 0L, it.message) }
            else -> null
        }
    }
)
