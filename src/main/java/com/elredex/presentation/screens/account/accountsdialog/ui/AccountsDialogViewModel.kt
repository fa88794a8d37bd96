package com.elredex.presentation.screens.account.accountsdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogState
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fills BaseViewModel's flows and store for the accounts dialog. The store is the one passed to
 * the constructor.
 */
class AccountsDialogViewModel(
    accountsDialogStore: AccountsDialogStore
) : BaseViewModel<AccountsDialogState, AccountsDialogAction, AccountsDialogNews>() {
    /**
     * Collectors see this default state until a new state is set.
     */
    override val stateFlow: MutableStateFlow<AccountsDialogState> = MutableStateFlow(AccountsDialogState())
    /**
     * No replay and no buffer: emit suspends until every collector takes the value, and values
     * emitted with no collector are dropped.
     */
    override val actionFlow: MutableSharedFlow<AccountsDialogAction> = MutableSharedFlow()
    /**
     * Same defaults as actionFlow, so news emitted while nothing collects is lost.
     */
    override val newsFlow: MutableSharedFlow<AccountsDialogNews> = MutableSharedFlow()
    override val store: AccountsDialogStore = accountsDialogStore
}
