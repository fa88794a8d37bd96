/*
 * Lists every input the economic calendar filter dialog can receive, as subtypes of a sealed
 * Action: clicks on reset, apply, a currency or an importance level, the dialog opening with an
 * earlier filter result, and two updates carrying the lists to display or the full selected
 * filters.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

sealed class EconomicCalendarFilterDialogAction : Action {

    /**
     * These clicks carry no data, so they are singleton objects.
     */
    object OnResetAllFiltersClicked : EconomicCalendarFilterDialogAction()
    object OnApplyFiltersClicked : EconomicCalendarFilterDialogAction()

    data class OnItemCurrencyClicked(val currency: String) : EconomicCalendarFilterDialogAction()

    /**
     * Importance levels are identified by an Int volatility value, while currencies are identified
     * by a String.
     */
    data class OnItemImportanceClicked(val volatility: Int) : EconomicCalendarFilterDialogAction()

    data class OnScreenOpened(val filterResult: EconomicCalendarFilterResult,) : EconomicCalendarFilterDialogAction()

    data class UpdateEconomicCalendarData(
        val economicCalendarCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>,
        val economicCalendarImportanceUiModel: List<EconomicCalendarImportanceUiModel>,
        val showResetButton: Boolean,
    ) : EconomicCalendarFilterDialogAction()

    data class UpdateAllFiltersResult(
        val selectedFilters: EconomicCalendarFilterResult,
    ) : EconomicCalendarFilterDialogAction()
}
