package com.elredex.presentation.screens.account.closeopenpositiondialog.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// The trading socket's account state, for the dialog that closes an open position.
class CloseOpenPositionDialogSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<CloseOpenPositionDialogAction>(
    socketUpdateSender.filter { it.type == SocketResponseType.ACCOUNT_TYPE }
        .map { CloseOpenPositionDialogAction.OnPositionsUpdated(it.body(SocketOrderModel::class.java)) }
)
