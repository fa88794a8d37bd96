package com.elredex.presentation.screens.trade.detail.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.flow.map

// The trading socket's reconnections, account state and ticks, for the instrument's trade screen.
class TradeDetailObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<TradeDetailAction>(
    socketUpdateSender.map { update ->
        when (update.type) {
            SocketResponseType.SOCKET_CONNECTED -> TradeDetailAction.SocketReconnected
            SocketResponseType.ACCOUNT_TYPE ->
                update.body(SocketOrderModel::class.java)?.let(TradeDetailAction::UpdateAccountFromSocketObserver)
            SocketResponseType.TICK_TYPE ->
                update.body(SocketTickModel::class.java)?.let(TradeDetailAction::UpdateTickFromSocketObserver)
            else -> null
        }
    }
)
