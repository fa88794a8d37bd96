/*
 * Connects the auth main screen's MVI parts to BaseViewModel by supplying the concrete instances
 * it works with. These are a state flow seeded with a default AuthMainState, two shared flows for
 * incoming actions and outgoing news, and the injected AuthMainStore. How these are connected to
 * one another is decided by the base class.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import helpers.BooleanUtils
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainNews
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainState
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainStore
import utils.DimensionUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AuthMainViewModel(
    authMainStore: AuthMainStore
) : BaseViewModel<AuthMainState, AuthMainAction, AuthMainNews>() {
    /**
     * The initial AuthMainState() gives collectors of the state a value before the store produces
     * any state.
     */
    override val stateFlow: MutableStateFlow<AuthMainState> = DimensionUtils.createStateFlow(AuthMainState())
    override val actionFlow: MutableSharedFlow<AuthMainAction> = BooleanUtils.createSharedFlow()
    override val newsFlow: MutableSharedFlow<AuthMainNews> = BooleanUtils.createSharedFlow()
    /**
     * The injected store is kept as it was passed in, and the view model holds no other state of
     * its own.
     */
    override val store: AuthMainStore = authMainStore
}
