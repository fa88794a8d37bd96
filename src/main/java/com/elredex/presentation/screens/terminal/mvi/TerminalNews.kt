/*
 * One-off effects for the fragment to carry out: leaving the screen, optionally with a message,
 * showing a message, or loading a URL.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.News

sealed class TerminalNews : News {
    data class ComeBackWithErrorMessage(val message: String = "") : TerminalNews()

    data class ShowErrorMessage(val message: String = "") : TerminalNews()

    object ComeBack : TerminalNews()

    data class OpenUrl(val url: String) : TerminalNews()
}
