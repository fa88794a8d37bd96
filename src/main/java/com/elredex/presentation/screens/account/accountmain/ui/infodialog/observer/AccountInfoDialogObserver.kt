package com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer

import app.data.payments.SharedUpdatesHolder
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import kotlinx.coroutines.flow.map

// The active account as loaded, for the account info dialog.
class AccountInfoDialogObserver(sharedUpdatesHolder: SharedUpdatesHolder) : GlobalObserver<AccountInfoDialogAction>(
    sharedUpdatesHolder.accountFlow.map { model -> model?.let(AccountInfoDialogAction::OnAccountInfoUpdated) }
)
