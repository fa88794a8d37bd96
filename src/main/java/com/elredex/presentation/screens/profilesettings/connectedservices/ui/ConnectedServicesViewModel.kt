/*
 * Links the connected-services screen to ConnectedServicesStore through BaseViewModel, supplying
 * the flows that carry state, news and actions.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesNews
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesState
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectedServicesViewModel(
    connectedServicesStore : ConnectedServicesStore
) : BaseViewModel<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews>() {

    /**
     * Starts from a default ConnectedServicesState, which the fragment renders until a new state
     * is emitted.
     */
    override val stateFlow =
        MutableStateFlow(ConnectedServicesState())
    /**
     * This flow has no replay, so news emitted while nothing collects is dropped and never reaches
     * a later collector.
     */
    override val newsFlow = MutableSharedFlow<ConnectedServicesNews>()
    override val actionFlow = MutableSharedFlow<ConnectedServicesAction>()

    override val store  = connectedServicesStore
}
