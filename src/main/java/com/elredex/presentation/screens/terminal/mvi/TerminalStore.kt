/*
 * Wires the terminal reducer into the base store with an empty middleware list.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Store

open class TerminalStore : Store<TerminalState, TerminalAction, TerminalNews>() {
    init {
        middlewares = emptyList()
        reducer = TerminalReducer()
    }
}
