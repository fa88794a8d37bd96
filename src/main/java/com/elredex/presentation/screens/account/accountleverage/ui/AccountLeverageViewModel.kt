/*
 * Links the leverage screen to its store. It holds the screen state, which starts as a default
 * AccountLeverageState, plus one flow for incoming actions and one for outgoing news, and gives
 * the store to BaseViewModel, which drives them.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageNews
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageState
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountLeverageViewModel(
    accountLeverageStore: AccountLeverageStore
) : BaseViewModel<AccountLeverageState, AccountLeverageAction, AccountLeverageNews>() {
    /**
     * The StateFlow keeps the latest state and replays it to each new collector, so a recreated
     * view gets the current screen at once.
     */
    override val stateFlow = MutableStateFlow(AccountLeverageState())

    override val actionFlow = MutableSharedFlow<AccountLeverageAction>()

    /**
     * With default settings there is no replay, so news emitted while nothing is collecting is not
     * delivered later.
     */
    override val newsFlow = MutableSharedFlow<AccountLeverageNews>()

    override val store = accountLeverageStore
}
