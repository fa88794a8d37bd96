/*
 * Immutable screen state; countFilledPins is an index, so -1 means no digits entered and 3 means
 * four.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.State

data class CheckPinState(
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val forgotPinTitle: String = "",
    val countFilledPins: Int = -1,
    val isLoading: Boolean = false
) : State
