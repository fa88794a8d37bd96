/*
 * Defines the dialog's outgoing News as a sealed type whose two cases have the same fields as the
 * Action cases of the same names: one carries the currency and importance lists plus whether to
 * show reset, the other the full selected filter result.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

sealed class EconomicCalendarFilterDialogNews : News {

    data class UpdateEconomicCalendarData(
        val economicCalendarCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>,
        val economicCalendarImportanceUiModel: List<EconomicCalendarImportanceUiModel>,
        val showResetButton: Boolean,
    ) : EconomicCalendarFilterDialogNews()

    data class UpdateAllFiltersResult(
        val selectedFilters: EconomicCalendarFilterResult,
    ) : EconomicCalendarFilterDialogNews()

}
