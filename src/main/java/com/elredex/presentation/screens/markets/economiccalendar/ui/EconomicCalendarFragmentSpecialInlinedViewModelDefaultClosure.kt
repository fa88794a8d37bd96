/*
 * Acts as the owner producer, returning the same fragment given at construction on every call.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import androidx.fragment.app.Fragment

public class EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure(
  public val fragment: Fragment
) : Function0<Fragment> {
  public override operator fun invoke(): Fragment = fragment
}
