package com.elredex.presentation.screens.account.accountmain.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import app.data.payments.orderFailure
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketSubscriptionsOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsPositionModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, user, position and order updates, errors and notices, for the account screen.
class AccountSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<AccountAction>(
    socketUpdateSender.map { update ->
        when {
            update.error != null -> AccountAction.ReceiveErrorFromSocketObserver(update.error)
            update.info != null -> AccountAction.ReceiveInfoFromSocketObserver(update.info)
            else -> when (update.type) {
                SocketResponseType.ACCOUNT_TYPE ->
                    update.body(SocketOrderModel::class.java)?.let(AccountAction::UpdateOrdersFromSocketObserver)
                SocketResponseType.USER_TYPE ->
                    update.body(SocketUserModel::class.java)?.let(AccountAction::UpdateUserFromSocketObserver)
                SocketResponseType.SUBSCRIPTIONS_POSITION_TYPE ->
                    update.body(SocketSubscriptionsPositionModel::class.java)?.let(AccountAction::ReceiveCloseOrderFromSocketObserver)
                SocketResponseType.SUBSCRIPTIONS_ORDER_TYPE ->
                    update.body(SocketSubscriptionsOrderModel::class.java)?.let(AccountAction::ReceiveOrderCanceledFromSocketObserver)
                SocketResponseType.CLOSE_ORDER_TYPE ->
                    update.orderFailure()?.let { AccountAction.ReceiveCloseOrderErrorFromSocketObserver(it.ticket ?: 0L, it.message) }
                else -> null
            }
        }
    }
)
