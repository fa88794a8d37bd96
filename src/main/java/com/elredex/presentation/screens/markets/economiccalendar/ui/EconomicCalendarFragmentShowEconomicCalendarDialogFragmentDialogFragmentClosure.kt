/*
 * A no-argument callback that casts the stored receiver to EconomicCalendarFragment and calls
 * resetAllFilter on each invocation.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

internal class EconomicCalendarFragmentShowEconomicCalendarDialogFragmentDialogFragmentClosure(
private val receiver: Any) : Function0<Unit> {
  public override operator fun invoke(): Unit =
      (receiver as EconomicCalendarFragment).resetAllFilter()
}
