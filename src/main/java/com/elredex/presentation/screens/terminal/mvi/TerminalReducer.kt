/*
 * Maps each terminal action to an optional new state and an optional news effect, using null on
 * either side when that part is absent.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Reducer

class TerminalReducer : Reducer<TerminalState, TerminalAction, TerminalNews> {

    override suspend fun reduce(
        state: TerminalState,
        action: TerminalAction,
    ): Pair<TerminalState?, TerminalNews?> {
        return when (action) {
            is TerminalAction.OnScreenOpened -> {
                // Opening sets the title and turns the loader on. The loader stays on until the
                // web view reports OnWebViewUrlLoaded.
                state.copy(
                    toolbarTitle = action.terminalArgument.title,
                    isLoading = true
                ) to TerminalNews.OpenUrl(action.terminalArgument.url)
            }
            is TerminalAction.OnClosePressed -> null to TerminalNews.ComeBack
            is TerminalAction.OnWebViewUrlLoaded -> state.copy(isLoading = false) to null
        }
    }
}
