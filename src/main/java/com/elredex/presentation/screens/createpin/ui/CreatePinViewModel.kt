/*
 * Binds the create-PIN store to the flows BaseViewModel expects. The state flow starts from a
 * default CreatePinState. The action and news flows are shared flows with no replay or buffer, so
 * a value emitted while nothing collects is not kept.
 */
package com.elredex.presentation.screens.createpin.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.elredex.presentation.screens.createpin.mvi.CreatePinStore

class CreatePinViewModel(
    createPinStore: CreatePinStore,
) : BaseViewModel<CreatePinState, CreatePinAction, CreatePinNews>() {
    override val stateFlow: MutableStateFlow<CreatePinState> = MutableStateFlow(CreatePinState())
    override val actionFlow: MutableSharedFlow<CreatePinAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<CreatePinNews> = MutableSharedFlow()
    override val store: CreatePinStore = createPinStore

}
