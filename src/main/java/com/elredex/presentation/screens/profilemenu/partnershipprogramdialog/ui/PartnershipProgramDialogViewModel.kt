/*
 * Backs the partnership dialog with a store and three flows declared here: a state flow, an action
 * flow and a news flow. It has no logic of its own. Handling actions, producing state and emitting
 * news are left to the base class and the store.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogNews
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogState
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PartnershipProgramDialogViewModel(
    override val store: PartnershipProgramDialogStore
) : BaseViewModel<PartnershipProgramDialogState, PartnershipProgramDialogAction, PartnershipProgramDialogNews>() {

    /**
     * Starts from the default state, so the first render shows the default labels and visibility
     * until the store sends an update.
     */
    override val stateFlow = MutableStateFlow(PartnershipProgramDialogState())

    /**
     * A shared flow with no replay and no buffer. An emit suspends until subscribers take the
     * value, and it is lost if nothing is collecting.
     */
    override val actionFlow = MutableSharedFlow<PartnershipProgramDialogAction>()

    /**
     * Also keeps no replay, so news emitted while the fragment is not bound is never delivered.
     */
    override val newsFlow = MutableSharedFlow<PartnershipProgramDialogNews>()
}
