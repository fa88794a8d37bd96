package com.elredex.presentation.screens.account.accountmain.observer

import app.data.payments.SharedUpdatesHolder
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import kotlinx.coroutines.flow.map

// The active account as loaded, or its absence, for the account screen.
class AccountMainObserver(sharedUpdatesHolder: SharedUpdatesHolder) : GlobalObserver<AccountAction>(
    sharedUpdatesHolder.accountFlow.map { model ->
        if (model == null) AccountAction.SetEmptyAccountData else AccountAction.UpdateAccountData(model)
    }
)
