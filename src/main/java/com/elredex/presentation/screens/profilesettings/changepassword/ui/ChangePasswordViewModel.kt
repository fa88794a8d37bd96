/*
 * Connects the change-password MVI store to BaseViewModel by supplying the flows it overrides.
 * State starts from a default ChangePasswordState().
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordNews
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordState
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangePasswordViewModel(
    changePasswordStore: ChangePasswordStore,
) : BaseViewModel<ChangePasswordState, ChangePasswordAction, ChangePasswordNews>() {

    override val stateFlow = MutableStateFlow(ChangePasswordState())
    /**
     * A MutableSharedFlow with default settings has no replay and no buffer, so news emitted while
     * nothing is collecting is dropped.
     */
    override val newsFlow = MutableSharedFlow<ChangePasswordNews>()
    override val actionFlow = MutableSharedFlow<ChangePasswordAction>()
    /**
     * The store is taken from the constructor as is; this class builds no store of its own.
     */
    override val store: ChangePasswordStore = changePasswordStore
}
