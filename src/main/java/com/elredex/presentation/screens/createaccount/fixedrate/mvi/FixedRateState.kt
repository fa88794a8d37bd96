/*
 * State of the fixed-rate screen. The label texts stay empty until the screen opens, and the rate
 * list starts empty.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

data class FixedRateState(
    val toolbarTitle: String = "",
    val description: String = "",
    val listOfFixedRate: List<FixedRateUiModel> = listOf()
) : State
