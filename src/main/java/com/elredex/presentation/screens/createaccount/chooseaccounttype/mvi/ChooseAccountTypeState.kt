/*
 * Immutable screen state that the reducer replaces through copy. Every field has a default, so it
 * can be built with no arguments.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.State

data class ChooseAccountTypeState(
    val toolbarTitle: String = "",
    val tabOneLabel: String = "",
    val tabTwoLabel: String = "",
    val isSelectedMt5Tab: Boolean = false,
    val isSelectedMt4Tab: Boolean = false,
    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false
) : State
