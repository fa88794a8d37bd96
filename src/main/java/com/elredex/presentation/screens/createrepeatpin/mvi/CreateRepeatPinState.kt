package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.State

// view state
data class CreateRepeatPinState(
    val countFilledPins: Int = -1,
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val bottomTitle: String = "",
    val bottomTitleVisible: Boolean = false,
    val isLoading: Boolean = false
) : State
