/*
 * Immutable screen state; the defaults give an empty title and an empty list until the screen is
 * opened.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

data class LeverageState(
    val toolbarTitle: String = "",
    val listOfLeverages: List<LeverageUiModel> = emptyList()
) : State
