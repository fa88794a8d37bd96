package com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer

import app.data.payments.SocketUpdateSender
import app.data.payments.body
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import kotlinx.coroutines.flow.map

// The trading socket's account state, user and errors, for the account info dialog.
class AccountInfoSocketObserver(socketUpdateSender: SocketUpdateSender) : GlobalObserver<AccountInfoDialogAction>(
    socketUpdateSender.map { update ->
        when {
            update.error != null -> AccountInfoDialogAction.ReceiveErrorFromSocketObserver(update.error)
            update.type == SocketResponseType.ACCOUNT_TYPE ->
                update.body(SocketOrderModel::class.java)?.let(AccountInfoDialogAction::UpdateAccountFromSocketObserver)
            update.type == SocketResponseType.USER_TYPE ->
                update.body(SocketUserModel::class.java)?.let(AccountInfoDialogAction::UpdateUserFromSocketObserver)
            else -> null
        }
    }
)
