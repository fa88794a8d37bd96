/*
 * Passes each EconomicCalendarFilterResult to EconomicCalendarFragment.selectedFilters. The
 * receiver is typed Any and cast on every call, so a receiver of another class fails with
 * ClassCastException.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult

internal class EconomicCalendarFragmentShowEconomicCalendarDialogFragmentDialogFragmentClosure2(
private val receiver: Any) : Function1<EconomicCalendarFilterResult, Unit> {
  public override operator fun invoke(result: EconomicCalendarFilterResult): Unit =
      (receiver as EconomicCalendarFragment).selectedFilters(result)
}
