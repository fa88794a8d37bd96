package com.elredex.presentation.screens.main.observer

import app.data.payments.SharedUpdatesHolder
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.main.mvi.MainPageAction
import kotlinx.coroutines.flow.map

// The active account as loaded, for the main page.
class MainPageAccountObserver(sharedUpdatesHolder: SharedUpdatesHolder) : GlobalObserver<MainPageAction>(
    sharedUpdatesHolder.accountFlow.map { model -> model?.let(MainPageAction::UpdateAccountData) }
)
