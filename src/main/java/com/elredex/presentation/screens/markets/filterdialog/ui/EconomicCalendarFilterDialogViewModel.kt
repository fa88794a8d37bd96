/*
 * Gives the base view model its three flows and the injected store for the economic calendar
 * filter dialog, with state starting from a default EconomicCalendarFilterDialogState.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogNews
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogState
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class EconomicCalendarFilterDialogViewModel(
    economicCalendarFilterDialogStore: EconomicCalendarFilterDialogStore
) : BaseViewModel<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews>() {
    override val stateFlow: MutableStateFlow<EconomicCalendarFilterDialogState> = MutableStateFlow(EconomicCalendarFilterDialogState())
    /**
     * Created with no replay or buffer, so a value emitted while nothing collects is dropped, and
     * while collectors exist emit suspends until each one has taken it.
     */
    override val newsFlow: MutableSharedFlow<EconomicCalendarFilterDialogNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<EconomicCalendarFilterDialogAction> = MutableSharedFlow()
    override val store: EconomicCalendarFilterDialogStore = economicCalendarFilterDialogStore
}
