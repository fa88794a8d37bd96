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

    private val stateFlow: MutableStateFlow<LoginState> = MutableStateFlow(LoginState())
    private val actionFlow: MutableSharedFlow<LoginAction> = MutableSharedFlow()
    private val newsFlow: MutableSharedFlow<LoginNews> = MutableSharedFlow()
    private val store: LoginStore = loginStore

    override fun getActionFlow(): MutableSharedFlow<LoginAction> = actionFlow
    override fun getNewsFlow(): MutableSharedFlow<LoginNews> = newsFlow
    override fun getStateFlow(): MutableStateFlow<LoginState> = stateFlow
    override fun getStore(): LoginStore = store
}
