/*
 * Connects the additional screen's store to BaseViewModel and supplies the state, action and news
 * flows that it overrides.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenState
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AdditionalScreenViewModel(

    additionalScreenStore: AdditionalScreenStore,

) : BaseViewModel<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews>() {
    /**
     * State begins as a default AdditionalScreenState until something updates it.
     */
    override val stateFlow = MutableStateFlow(AdditionalScreenState())

    /**
     * Created with default settings, so there is no replay and no extra buffer: an emitted value
     * reaches only collectors active at that moment.
     */
    override val actionFlow =
        MutableSharedFlow<AdditionalScreenAction>()

    override val newsFlow =
        MutableSharedFlow<AdditionalScreenNews>()

    override val store: AdditionalScreenStore = additionalScreenStore
}
