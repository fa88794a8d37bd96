/*
 * View model for the pending-position dialog that only fills in the BaseViewModel contract: it
 * holds the state, action and news flows and passes processing to the injected
 * PendingPositionDialogStore.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogAction
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogNews
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogState
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PendingPositionDialogViewModel(pendingPositionDialogStore: PendingPositionDialogStore) :
    BaseViewModel<PendingPositionDialogState, PendingPositionDialogAction, PendingPositionDialogNews>() {

    /**
     * Starts from a default PendingPositionDialogState and keeps the latest value for new
     * collectors.
     */
    override val stateFlow = MutableStateFlow(PendingPositionDialogState())
    /**
     * Default MutableSharedFlow settings mean no replay or buffer: emit waits for current
     * subscribers, and values emitted with none are dropped.
     */
    override val actionFlow = MutableSharedFlow<PendingPositionDialogAction>()
    override val newsFlow = MutableSharedFlow<PendingPositionDialogNews>()
    override val store: PendingPositionDialogStore = pendingPositionDialogStore
}
