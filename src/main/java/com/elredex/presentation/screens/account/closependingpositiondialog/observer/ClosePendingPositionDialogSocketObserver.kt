package com.elredex.presentation.screens.account.closependingpositiondialog.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// The trading socket's account state, for the dialog that deletes a pending order.
class ClosePendingPositionDialogSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<ClosePendingPositionDialogAction>(
    socketUpdateSender.filter { it.type == SocketResponseType.ACCOUNT_TYPE }
        .map { ClosePendingPositionDialogAction.OnPositionsUpdated(it.body(SocketOrderModel::class.java)) }
)
