package com.elredex.presentation.screens.account.accountmain.ui.moredialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogState
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountMoreDialogViewModel(
    accountMoreDialogStore: AccountMoreDialogStore
) : BaseViewModel<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews>() {

    override val stateFlow: MutableStateFlow<AccountMoreDialogState> =
        MutableStateFlow(AccountMoreDialogState())
    override val actionFlow: MutableSharedFlow<AccountMoreDialogAction> =
        MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountMoreDialogNews> =
        MutableSharedFlow()
    override val store: AccountMoreDialogStore = accountMoreDialogStore
}
