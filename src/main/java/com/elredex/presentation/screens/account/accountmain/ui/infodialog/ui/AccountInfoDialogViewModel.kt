package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import a6.i_2
import ci.m_2
import ci.n_2
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogState
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogStore
import r5.b_2

/**
 * View model of the account information dialog
 * */

class AccountInfoDialogViewModel(accountInfoDialogStore: AccountInfoDialogStore) :
    BaseViewModel<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews>()
{
    override val stateFlow: n_2<AccountInfoDialogState> =
        i_2.m(AccountInfoDialogState())
    override val actionFlow: m_2<AccountInfoDialogAction> = b_2.j(0, null, 7)
    override val newsFlow: m_2<AccountInfoDialogNews> = b_2.j(0, null, 7)
    override val store: AccountInfoDialogStore = accountInfoDialogStore
}
