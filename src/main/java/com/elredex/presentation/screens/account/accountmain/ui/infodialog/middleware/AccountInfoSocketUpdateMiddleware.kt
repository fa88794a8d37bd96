/*
 * Keeps its own copy of the account shown in the dialog and patches it with values pushed over the
 * socket. OnScreenOpened seeds that copy, so it must arrive before any socket update. Until then,
 * every update returns null. Order updates change balance, equity, margin and profit, and user
 * updates change leverage. Each applied change is stored back and emitted as OnAccountInfoUpdated.
 * Socket errors become a ShowErrorFromSocket action whose text comes from the label helper.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.socket.getPnL
import com.elredex.domain.model.socket.handleSocketError
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import labels.LabelHelper

class AccountInfoSocketUpdateMiddleware(
    private val labelHelper: LabelHelper
) : Middleware<AccountInfoDialogAction>() {

    /**
     * Holds the latest merged account and is null until the dialog opens. Each update is built on
     * this value rather than the opened one, so successive partial updates add up.
     */
    var currentAccount: Account? = null

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        return when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                currentAccount = action.account
                null
            }

            is AccountInfoDialogAction.UpdateAccountFromSocketObserver -> {
                // Only updates coming for the displayed account are applied
                if (currentAccount?.accountNumber != action.socketOrderModel.account) return null
                updateAccountData(action.socketOrderModel)
            }

            is AccountInfoDialogAction.UpdateUserFromSocketObserver -> updateAccountData(action.socketUserModel)
            is AccountInfoDialogAction.ReceiveErrorFromSocketObserver -> AccountInfoDialogAction.ShowErrorFromSocket(
                handleSocketError(type = action.socketError, labelHelper)
            )

            else -> null
        }
    }

    private fun updateAccountData(socketOrderModel: SocketOrderModel): AccountInfoDialogAction? {
        val account = currentAccount ?: return null
        // If the socket sends null for balance or equity, the old value is kept. freeMargin and
        // marginLevel are copied exactly as sent, including null.
        val updatedAccount = account.copy(
            balance = socketOrderModel.balance ?: account.balance,
            equity = socketOrderModel.equity ?: account.equity,
            freeMargin = socketOrderModel.freeMargin,
            marginLevel = socketOrderModel.marginLevel,
            profitAndLoss = socketOrderModel.getPnL()
        )
        // The copy is stored before it is emitted, so the next socket message starts from these
        // values.
        currentAccount = updatedAccount
        return AccountInfoDialogAction.OnAccountInfoUpdated(
            model = AccountObserverModel(
                account = updatedAccount
            )
        )
    }

    private fun updateAccountData(socketUserModel: SocketUserModel): AccountInfoDialogAction? {
        val account = currentAccount ?: return null
        // Leverage is converted with toString before it is stored. A null leverage leaves the
        // previous text unchanged.
        val updatedAccount = account.copy(
            leverage = socketUserModel.leverage?.toString() ?: account.leverage
        )
        currentAccount = updatedAccount
        return AccountInfoDialogAction.OnAccountInfoUpdated(
            model = AccountObserverModel(
                account = updatedAccount
            )
        )
    }
}
