/*
 * Plugs the repeat-PIN screen into BaseViewModel by supplying its state, action and news flows and
 * the injected store. State starts from a default CreateRepeatPinState, and as a StateFlow it
 * always holds a current value.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinState
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateRepeatPinViewModel(
    createRepeatPinStore: CreateRepeatPinStore
) : BaseViewModel<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews>() {

    override val stateFlow: MutableStateFlow<CreateRepeatPinState> = MutableStateFlow(CreateRepeatPinState())

    /**
     * A MutableSharedFlow with default settings has no replay, so an action emitted while nothing
     * collects is not delivered.
     */
    override val actionFlow: MutableSharedFlow<CreateRepeatPinAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<CreateRepeatPinNews> = MutableSharedFlow()

    override val store: CreateRepeatPinStore = createRepeatPinStore
}
