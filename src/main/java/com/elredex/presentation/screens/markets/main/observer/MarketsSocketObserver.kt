package com.elredex.presentation.screens.markets.main.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, for the markets screen's account card.
class MarketsSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<MarketsAction>(
    socketUpdateSender.map { update ->
        update.takeIf { it.type == SocketResponseType.ACCOUNT_TYPE }
            ?.body(SocketOrderModel::class.java)?.let(MarketsAction::UpdateAccountFromSocketObserver)
    }
)
