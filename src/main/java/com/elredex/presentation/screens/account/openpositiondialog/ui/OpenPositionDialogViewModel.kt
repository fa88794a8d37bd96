/*
 * Connects the open-position dialog's store to the shared base view model by supplying the three
 * flows it needs. These are a state flow seeded with a default OpenPositionDialogState, and
 * separate shared flows for dialog actions and news.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui

import utils.DimensionUtils
import kotlinx.coroutines.flow.MutableSharedFlow as MutableEventFlow
import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogState
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import helpers.BooleanUtils

class OpenPositionDialogViewModel(
    override val store: OpenPositionDialogStore,
) : BaseViewModel<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews>() {

    /**
     * Seeded with a default-constructed state through DimensionUtils.createStateFlow.
     */
    override val stateFlow: MutableValueFlow<OpenPositionDialogState> =
        DimensionUtils.createStateFlow(OpenPositionDialogState())

    /**
     * Actions and news each get their own shared flow instance from the same
     * BooleanUtils.createSharedFlow factory, so the two streams never mix.
     */
    override val actionFlow: MutableEventFlow<OpenPositionDialogAction> =
        BooleanUtils.createSharedFlow()

    override val newsFlow: MutableEventFlow<OpenPositionDialogNews> =
        BooleanUtils.createSharedFlow()
}
