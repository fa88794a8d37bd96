package com.elredex.presentation.screens.main.mvi

import com.elredex.presentation.base.mvi.State

data class MainPageState(
    val toolbarTitle: String = "",
) : State
