/*
 * Gives BaseViewModel this screen's store and the three flows it works with, and adds no behaviour
 * of its own.
 */
package com.elredex.presentation.screens.updateapp.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppAction
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppNews
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppState
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class UpdateAppViewModel(
    updateAppStore: UpdateAppStore,
) : BaseViewModel<UpdateAppState, UpdateAppAction, UpdateAppNews>() {

    override val store: UpdateAppStore = updateAppStore
    /**
     * A StateFlow starting from a default UpdateAppState(), which keeps the latest state for each
     * new collector.
     */
    override val stateFlow = MutableStateFlow(UpdateAppState())
    /**
     * Neither shared flow has replay or a buffer, so a value emitted while nothing is collecting
     * is lost.
     */
    override val actionFlow = MutableSharedFlow<UpdateAppAction>()
    override val newsFlow = MutableSharedFlow<UpdateAppNews>()
}
