package com.elredex.presentation.screens.trade.main.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, filtered ticks and the active account's instruments as they arrive, for the trade screen.
class TradeSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<TradeAction>(
    socketUpdateSender.map { update ->
        when (update.type) {
            SocketResponseType.ACCOUNT_TYPE ->
                update.body(SocketOrderModel::class.java)?.let(TradeAction::UpdateAccountFromSocketObserver)
            SocketResponseType.FILTERED_TICK_TYPE ->
                update.body(SocketFilteredTickModel::class.java)?.let(TradeAction::UpdateTickFromSocketObserver)
            SocketResponseType.INSTRUMENTS_TYPE -> TradeAction.OnInstrumentsUpdated
            else -> null
        }
    }
)
