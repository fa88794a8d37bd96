/*
 * Binds the sign-in MVI types to BaseViewModel and adds no logic of its own. It supplies a state
 * flow that starts from a default SignInState, shared flows for news and actions, and the injected
 * SignInStore.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.mvi.SignInNews
import com.elredex.presentation.screens.authorization.signin.mvi.SignInState
import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class SignInViewModel(
    signInStore: SignInStore
) : BaseViewModel<SignInState, SignInAction, SignInNews>() {

    override val stateFlow: MutableStateFlow<SignInState> = MutableStateFlow(SignInState())

    /**
     * With no replay and no buffer, news emitted while nothing is collecting is dropped. It is not
     * delivered to collectors that subscribe later.
     */
    override val newsFlow: MutableSharedFlow<SignInNews> = MutableSharedFlow()

    override val actionFlow: MutableSharedFlow<SignInAction> = MutableSharedFlow()

    override val store: SignInStore = signInStore
}
