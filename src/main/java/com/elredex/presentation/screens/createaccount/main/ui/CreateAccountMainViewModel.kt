/*
 * Supplies BaseViewModel with a CreateAccountMainStore and the three flows it works through:
 * current state, incoming actions and outgoing news.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainState
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateAccountMainViewModel(
    createAccountMainStore: CreateAccountMainStore
) : BaseViewModel<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews>() {
    /**
     * Starts from a default CreateAccountMainState, and as a StateFlow it always holds one current
     * value for new collectors.
     */
    override val stateFlow = MutableStateFlow(CreateAccountMainState())
    /**
     * Created with no replay, so an action emitted while nothing collects is not kept for later
     * collectors; the news flow below behaves the same way.
     */
    override val actionFlow = MutableSharedFlow<CreateAccountMainAction>()
    override val newsFlow = MutableSharedFlow<CreateAccountMainNews>()
    override val store: CreateAccountMainStore = createAccountMainStore
}
