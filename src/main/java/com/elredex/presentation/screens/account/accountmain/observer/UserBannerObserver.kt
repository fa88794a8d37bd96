package com.elredex.presentation.screens.account.accountmain.observer

import app.data.payments.SocketEventBus
import com.elredex.presentation.base.mvi.GlobalObserver
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import kotlinx.coroutines.flow.map

// The signed-in user as loaded, for the account screen's banners.
class UserBannerObserver(socketEventBus: SocketEventBus) : GlobalObserver<AccountAction>(
    socketEventBus.userFlow.map(AccountAction::UpdateUserFromObserver)
)
