/*
 * Links LoginStore to the base view model through three flows: state, incoming actions and
 * outgoing news. The logic lives in the store and BaseViewModel.
 */
package com.elredex.presentation.screens.authorization.login.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.mvi.LoginState
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(
    loginStore: LoginStore
) : BaseViewModel<LoginState, LoginAction, LoginNews>() {

    /**
     * The screen starts from a default LoginState() until the store emits.
     */
    override val stateFlow: MutableStateFlow<LoginState> = MutableStateFlow(LoginState())
    override val actionFlow: MutableSharedFlow<LoginAction> = MutableSharedFlow()
    /**
     * With no replay or buffer, news emitted while nothing is collecting is dropped, not held for
     * later.
     */
    override val newsFlow: MutableSharedFlow<LoginNews> = MutableSharedFlow()
    override val store: LoginStore = loginStore
}
