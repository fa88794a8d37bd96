/*
 * Wires the account screen's MVI types into BaseViewModel by giving it the state, action and news
 * flows and the injected store.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.mvi.AccountNews
import com.elredex.presentation.screens.account.accountmain.mvi.AccountState
import com.elredex.presentation.screens.account.accountmain.mvi.AccountStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel(
    accountStore: AccountStore
) : BaseViewModel<AccountState, AccountAction, AccountNews>() {
    /**
     * The state flow starts from a default-constructed AccountState.
     */
    override val stateFlow: MutableStateFlow<AccountState> = MutableStateFlow(AccountState())
    /**
     * With no replay and no buffer, an action emitted while nothing collects is dropped. While
     * collectors exist, emit suspends until they have taken it.
     */
    override val actionFlow: MutableSharedFlow<AccountAction> = MutableSharedFlow()
    /**
     * News follows the same no-replay rule as actions.
     */
    override val newsFlow: MutableSharedFlow<AccountNews> = MutableSharedFlow()
    override val store: AccountStore = accountStore

}
