/*
 * Hands the closed-position dialog store and its state, action and news flows to BaseViewModel,
 * typed by those three types.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogNews
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogState
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ClosedPositionDialogViewModel(
    closedPositionDialogStore: ClosedPositionDialogStore
) :
    BaseViewModel<
            ClosedPositionDialogState,
            ClosedPositionDialogAction,
            ClosedPositionDialogNews>() {

    /**
     * A StateFlow always holds a value, so new collectors get this default-constructed state at
     * once.
     */
    override val stateFlow: MutableStateFlow<ClosedPositionDialogState> =
        MutableStateFlow(ClosedPositionDialogState())

    /**
     * No replay or buffer: emit suspends until every current collector takes the value, and is
     * dropped when none collect.
     */
    override val actionFlow: MutableSharedFlow<ClosedPositionDialogAction> =
        MutableSharedFlow()

    /**
     * Same unbuffered behaviour, so news emitted before the view collects is lost.
     */
    override val newsFlow: MutableSharedFlow<ClosedPositionDialogNews> =
        MutableSharedFlow()

    override val store: ClosedPositionDialogStore = closedPositionDialogStore

}
