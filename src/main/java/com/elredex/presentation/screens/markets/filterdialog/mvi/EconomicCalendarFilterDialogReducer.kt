/*
 * Turns filter dialog actions into a new state, a one-off news event, or neither. Opening the
 * screen fills the state's texts from the label helper. The data-update and filter-result actions
 * are passed on as news, and no new state is returned for them.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

internal class EconomicCalendarFilterDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews> {
    override suspend fun reduce(
        state: EconomicCalendarFilterDialogState,
        action: EconomicCalendarFilterDialogAction
    ): Pair<EconomicCalendarFilterDialogState?, EconomicCalendarFilterDialogNews?> {
        // Declared before the when because the branches assign it; it stays null for every action
        // that is not passed on as news.
        var news: EconomicCalendarFilterDialogNews? = null
        val newState = when (action) {
            is EconomicCalendarFilterDialogAction.OnScreenOpened -> {
                // All five text fields are replaced, and each one is looked up by its own key in
                // the label helper.
                state.copy(
                    filtersLabel = labelHelper.getLabel("mobile.economic_calendar_filter.filters_label"),
                    importanceLabel = labelHelper.getLabel("mobile.economic_calendar_filter.importance_label"),
                    currenciesLabel = labelHelper.getLabel("mobile.economic_calendar_filter.currencies_label"),
                    resetAllLabel = labelHelper.getLabel("mobile.economic_calendar_filter.reset_all_label"),
                    apply = labelHelper.getLabel("mobile.economic_calendar_filter.apply")
                )
            }

            is EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData -> {
                // The action's payload is copied field by field into the matching news type.
                news = EconomicCalendarFilterDialogNews.UpdateEconomicCalendarData(
                    economicCalendarCurrenciesUiModel = action.economicCalendarCurrenciesUiModel,
                    economicCalendarImportanceUiModel = action.economicCalendarImportanceUiModel,
                    showResetButton = action.showResetButton
                )
                // The when's value is the new state, so null here means this action yields only
                // news.
                null
            }

            is EconomicCalendarFilterDialogAction.UpdateAllFiltersResult -> {
                news = EconomicCalendarFilterDialogNews.UpdateAllFiltersResult(selectedFilters = action.selectedFilters)
                null
            }
            else -> null
        }

        // Either half of the pair may be null, and for actions that reach else both halves are.
        return Pair(newState, news)
    }
}
