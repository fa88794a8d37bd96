/*
 * Wires the transfer dialog's MVI flows to an injected store. The fragment sends actions into
 * actionFlow and reads titles from stateFlow. It also receives one-shot results through newsFlow.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogState
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountTransferDialogViewModel(
    accountTransferDialogStore: AccountTransferDialogStore
) : BaseViewModel<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews>() {

    /**
     * Starts from a default state, so the first render may show default titles until the store
     * emits.
     */
    override val stateFlow: MutableStateFlow<AccountTransferDialogState> =
        MutableStateFlow(AccountTransferDialogState())
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the action,
     * and an action emitted with no collector is lost.
     */
    override val actionFlow: MutableSharedFlow<AccountTransferDialogAction> =
        MutableSharedFlow()
    /**
     * Without replay, news is not kept for a collector that subscribes later, so the dismiss
     * result is delivered only once.
     */
    override val newsFlow: MutableSharedFlow<AccountTransferDialogNews> =
        MutableSharedFlow()
    override val store: AccountTransferDialogStore = accountTransferDialogStore
}
