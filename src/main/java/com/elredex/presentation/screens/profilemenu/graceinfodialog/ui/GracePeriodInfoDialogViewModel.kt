/*
 * Connects the grace period info dialog's store to the state, news and action flows that
 * BaseViewModel requires, and adds no behaviour of its own beyond that wiring. The dialog's logic
 * therefore sits in the store and in the base class.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.ui

import utils.DimensionUtils
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogNews
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogState
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import helpers.BooleanUtils

class GracePeriodInfoDialogViewModel(
    gracePeriodInfoDialogStore: GracePeriodInfoDialogStore,
) : BaseViewModel<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews>() {
    /**
     * The state flow is seeded with a GracePeriodInfoDialogState built from its default arguments.
     */
    override val stateFlow: MutableStateFlow<GracePeriodInfoDialogState> =
        DimensionUtils.createStateFlow(GracePeriodInfoDialogState())

    override val newsFlow: MutableSharedFlow<GracePeriodInfoDialogNews> = BooleanUtils.createFlow()

    override val actionFlow: MutableSharedFlow<GracePeriodInfoDialogAction> = BooleanUtils.createFlow()

    /**
     * The injected store is returned as-is, so the view model and its creator hold the same
     * instance.
     */
    override val store: GracePeriodInfoDialogStore = gracePeriodInfoDialogStore
}
