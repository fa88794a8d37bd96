/*
 * Holds what the create-PIN screen renders: the filled-digit indicator, where -1 means none, plus
 * label texts and visibility flags.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.State

data class CreatePinState(
    val countFilledPins: Int = -1,
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val bottomTitle: String = "",
    val bottomTitleVisible: Boolean = false,
    val toolbarButtonVisible: Boolean = false
) : State
