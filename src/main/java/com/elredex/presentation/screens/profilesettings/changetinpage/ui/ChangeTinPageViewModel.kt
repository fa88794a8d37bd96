/*
 * Connects the screen's store to the shared base view model and supplies the flows that the base
 * works with. State starts from a default ChangeTinPageState, while news and actions travel
 * through shared flows.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangeTinPageViewModel(
    changeTINPageStore: ChangeTinPageStore,
) : BaseViewModel<ChangeTinPageState, ChangeTinPageAction, ChangeTinPageNews>() {
    override val stateFlow = MutableStateFlow(ChangeTinPageState())
    /**
     * Created with no replay and no buffer, so news emitted while nothing collects is dropped, and
     * emit suspends until every current collector has taken the value.
     */
    override val newsFlow = MutableSharedFlow<ChangeTinPageNews>()
    override val actionFlow = MutableSharedFlow<ChangeTinPageAction>()
    override val store: ChangeTinPageStore = changeTINPageStore
}
