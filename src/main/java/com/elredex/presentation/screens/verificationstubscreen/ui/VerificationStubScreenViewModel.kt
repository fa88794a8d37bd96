/*
 * Wires the verification stub screen to its store through the shared base view model: it supplies
 * a default initial state, a flow for incoming actions, a flow for one-off news, and the injected
 * store. How these are connected is up to BaseViewModel.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenNews
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenState
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class VerificationStubScreenViewModel(
    verificationStubScreenStore: VerificationStubScreenStore
) : BaseViewModel<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews>() {

    override val stateFlow = MutableStateFlow(
        VerificationStubScreenState()
    )

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the value, and
     * emissions with no subscribers are dropped.
     */
    override val actionFlow = MutableSharedFlow<VerificationStubScreenAction>()
    override val newsFlow = MutableSharedFlow<VerificationStubScreenNews>()

    override val store = verificationStubScreenStore

}
