/*
 * Forwards each clicked String to EconomicCalendarFragment.onItemClicked, casting the stored
 * receiver on every call.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

internal class EconomicCalendarFragmentAdapterClosure2x1(
private val receiver: Any) : Function1<String, Unit> {
  public override operator fun invoke(item: String): Unit =
      (receiver as EconomicCalendarFragment).onItemClicked(item)
}
