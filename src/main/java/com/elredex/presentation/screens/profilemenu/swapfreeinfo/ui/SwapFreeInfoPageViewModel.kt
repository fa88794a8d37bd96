/*
 * Supplies the base view model with this screen's flows and store. State starts from a default
 * SwapFreeInfoPageState. Actions and news use shared flows with no replay and no buffer, so a
 * value emitted while nothing collects it is dropped.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageAction
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageNews
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageState
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SwapFreeInfoPageViewModel(
    swapFreeInfoPageStore: SwapFreeInfoPageStore
) : BaseViewModel<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews>() {

    override val stateFlow: MutableStateFlow<SwapFreeInfoPageState> = MutableStateFlow(SwapFreeInfoPageState())
    override val actionFlow: MutableSharedFlow<SwapFreeInfoPageAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<SwapFreeInfoPageNews> = MutableSharedFlow()

    /**
     * The store is taken from the constructor, so whoever creates this view model must supply it.
     */
    override val store: SwapFreeInfoPageStore = swapFreeInfoPageStore

}
