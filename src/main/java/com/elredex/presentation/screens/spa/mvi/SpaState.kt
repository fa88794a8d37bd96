/*
 * Immutable screen state whose defaults mean an empty title, no spinner and a hidden
 * update-browser prompt with empty texts.
 */
package com.elredex.presentation.screens.spa.mvi

import com.elredex.presentation.base.mvi.State

data class SpaState(
    val toolbarTitle: String = "",
    val isLoading: Boolean = false,
    val needShowUpdateBrowser: Boolean = false,
    val updateBrowserHeader: String = "",
    val updateBrowserDescription: String = "",
    val updateBrowserButton: String = ""
) : State
