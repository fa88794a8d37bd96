/*
 * Connects the account settings screen to the BaseViewModel contract. It supplies a state flow
 * that starts from a default AccountSettingsState, shared flows for actions and news, and the
 * store passed in through the constructor.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsState
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AccountSettingsViewModel(
    accountSettingsStore: AccountSettingsStore
) : BaseViewModel<AccountSettingsState, AccountSettingsAction, AccountSettingsNews>() {

    override val stateFlow: MutableStateFlow<AccountSettingsState> =
        MutableStateFlow(AccountSettingsState())
    /**
     * Both shared flows have no replay and no extra buffer. Emitting suspends while collectors
     * take each value, and a value emitted when nothing is collecting is lost.
     */
    override val actionFlow: MutableSharedFlow<AccountSettingsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<AccountSettingsNews> = MutableSharedFlow()
    override val store: AccountSettingsStore = accountSettingsStore
}
