/*
 * Binds the dialog's MVI store to the base view model and overrides the state, action and news
 * flows it declares.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogState
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogStore

/**
 * View model of the account information dialog
 * */

class AccountInfoDialogViewModel(accountInfoDialogStore: AccountInfoDialogStore) :
    BaseViewModel<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews>()
{
    /**
     * State starts from AccountInfoDialogState defaults, and as a StateFlow it always holds a
     * current value.
     */
    override val stateFlow: MutableStateFlow<AccountInfoDialogState> =
        MutableStateFlow(AccountInfoDialogState())
    /**
     * With no replay or buffer, actions emitted with no collector are dropped, and otherwise emit
     * suspends until the collectors take them.
     */
    override val actionFlow: MutableSharedFlow<AccountInfoDialogAction> = MutableSharedFlow()
    /**
     * News uses the same setup, so late subscribers miss earlier events.
     */
    override val newsFlow: MutableSharedFlow<AccountInfoDialogNews> = MutableSharedFlow()
    override val store: AccountInfoDialogStore = accountInfoDialogStore
}
