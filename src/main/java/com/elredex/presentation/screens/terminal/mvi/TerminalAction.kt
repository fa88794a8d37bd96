/*
 * Inputs the terminal screen sends to its store: the opening argument, a close press and a
 * finished web view page load.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument

sealed class TerminalAction : Action {

    data class OnScreenOpened(val terminalArgument: TerminalArgument) : TerminalAction()

    object OnClosePressed : TerminalAction()

    object OnWebViewUrlLoaded : TerminalAction()
}
