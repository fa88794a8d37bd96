package com.elredex.presentation.screens.trade.main.observer

import app.data.payments.SharedUpdatesHolder
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import kotlinx.coroutines.flow.map

// The active account as loaded, for the trade screen.
class TradeAccountObserver(sharedUpdatesHolder: SharedUpdatesHolder) : GlobalObserver<TradeAction>(
    sharedUpdatesHolder.accountFlow.map { model -> model?.let(TradeAction::UpdateAccountData) }
)
