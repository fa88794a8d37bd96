package com.elredex.presentation.screens.main.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.main.mvi.MainPageState
import com.elredex.presentation.screens.main.mvi.MainPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainPageViewModel(
    mainPageStore: MainPageStore
) : BaseViewModel<MainPageState, MainPageAction, MainPageNews>() {
    override val stateFlow = MutableStateFlow(MainPageState())
    override val actionFlow = MutableSharedFlow<MainPageAction>()
    override val newsFlow = MutableSharedFlow<MainPageNews>()
    override val store: MainPageStore = mainPageStore
}
