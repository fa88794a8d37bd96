/*
 * Declares every action the account info dialog can receive: an opened account, observer updates,
 * five button taps, socket order, user and error events, an updated account and an error message.
 * Because the class is sealed, an exhaustive when expression over these actions stops compiling
 * until any newly added subtype is handled.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Action

sealed class AccountInfoDialogAction : Action {
    data class OnScreenOpened(
        val account: Account
    ) : AccountInfoDialogAction()

    data class OnAccountInfoUpdated(
        val model: AccountObserverModel
    ) : AccountInfoDialogAction()

    /**
     * The five button taps carry no data, so each is a singleton object rather than a data class.
     */
    object OnTradeClicked : AccountInfoDialogAction()
    object OnDepositClicked : AccountInfoDialogAction()
    object OnWithdrawClicked : AccountInfoDialogAction()
    object OnTransferClicked : AccountInfoDialogAction()
    object OnChangeBalanceClicked : AccountInfoDialogAction()

    data class UpdateAccountFromSocketObserver(
        val socketOrderModel: SocketOrderModel
    ) : AccountInfoDialogAction()

    data class UpdateUserFromSocketObserver(
        val socketUserModel: SocketUserModel
    ) : AccountInfoDialogAction()

    data class ReceiveErrorFromSocketObserver(
        val socketError: SocketErrorType
    ) : AccountInfoDialogAction()

    data class OnSuccessAccountUpdated(
        val account: Account
    ) : AccountInfoDialogAction()

    /**
     * Unlike ReceiveErrorFromSocketObserver, which holds a typed SocketErrorType, this action
     * holds an already-formed message string.
     */
    data class ShowErrorFromSocket(
        val errorMessage: String
    ) : AccountInfoDialogAction()

}
