/*
 * Connects CheckPinStore to BaseViewModel by providing its state, action and news flows. The state
 * starts as a default CheckPinState.
 */
package com.elredex.presentation.screens.checkpin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinNews
import com.elredex.presentation.screens.checkpin.mvi.CheckPinState
import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CheckPinViewModel(checkPinStore: CheckPinStore) :
    BaseViewModel<CheckPinState, CheckPinAction, CheckPinNews>() {
    override val stateFlow: MutableStateFlow<CheckPinState> = MutableStateFlow(CheckPinState())
    /**
     * Built with default settings, so there is no replay or buffer, and values emitted while
     * nothing collects are lost.
     */
    override val actionFlow: MutableSharedFlow<CheckPinAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<CheckPinNews> = MutableSharedFlow()
    override val store: CheckPinStore = checkPinStore
}
