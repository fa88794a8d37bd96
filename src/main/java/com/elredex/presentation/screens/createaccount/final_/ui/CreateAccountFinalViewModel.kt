/*
 * Binds the create-account final screen's store to BaseViewModel. It supplies a state flow seeded
 * with a default CreateAccountFinalState, plus shared flows for incoming actions and outgoing
 * news.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalNews
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalState
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateAccountFinalViewModel(override val store: CreateAccountFinalStore) :
    BaseViewModel<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews>() {
    override val stateFlow = MutableStateFlow(CreateAccountFinalState())
    /**
     * Built with default arguments, so there is no replay and no extra buffer. A value emitted
     * while nothing collects is not kept for later subscribers.
     */
    override val actionFlow = MutableSharedFlow<CreateAccountFinalAction>()
    override val newsFlow = MutableSharedFlow<CreateAccountFinalNews>()
}
