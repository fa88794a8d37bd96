package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import kotlinx.coroutines.flow.MutableStateFlow as n_2
import kotlinx.coroutines.flow.MutableSharedFlow as m_2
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
    override val stateFlow: n_2<AccountInfoDialogState> =
        n_2(AccountInfoDialogState())
    override val actionFlow: m_2<AccountInfoDialogAction> = m_2()
    override val newsFlow: m_2<AccountInfoDialogNews> = m_2()
    override val store: AccountInfoDialogStore = accountInfoDialogStore
}
