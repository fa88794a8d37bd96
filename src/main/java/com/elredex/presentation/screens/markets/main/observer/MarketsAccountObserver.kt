package com.elredex.presentation.screens.markets.main.observer

import app.data.payments.SharedUpdatesHolder
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import kotlinx.coroutines.flow.map

// The active account as loaded, for the markets screen.
class MarketsAccountObserver(sharedUpdatesHolder: SharedUpdatesHolder) : GlobalObserver<MarketsAction>(
    sharedUpdatesHolder.accountFlow.map { model -> model?.let(MarketsAction::UpdateAccountData) }
)
