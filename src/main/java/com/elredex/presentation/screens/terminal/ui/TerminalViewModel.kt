/*
 * Connects the terminal screen's MVI parts to BaseViewModel. State starts as a default
 * TerminalState in a StateFlow, actions and news travel through shared flows, and the injected
 * TerminalStore is exposed as store.
 */
package com.elredex.presentation.screens.terminal.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.terminal.mvi.TerminalAction
import com.elredex.presentation.screens.terminal.mvi.TerminalNews
import com.elredex.presentation.screens.terminal.mvi.TerminalState
import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TerminalViewModel(
    terminalStore: TerminalStore
) : BaseViewModel<TerminalState, TerminalAction, TerminalNews>() {
    override val stateFlow: MutableStateFlow<TerminalState> =
        MutableStateFlow(TerminalState())
    /**
     * Has no replay or buffer: a value emitted with no collector is dropped, and emit waits for
     * slow collectors.
     */
    override val actionFlow: MutableSharedFlow<TerminalAction> =
        MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<TerminalNews> =
        MutableSharedFlow()
    override val store: TerminalStore = terminalStore
}
