/*
 * Builds the Koin view-model factory for EconomicCalendarViewModel. Dependencies are resolved from
 * the fragment's Koin scope, using the given qualifier and parameter producer.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import org.koin.android.ext.android.getKoinScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
public class EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure2(
  public val owner: Function0<Any?>,
  public val qualifier: Qualifier?,
  public val parameters: Function0<Any?>?,
  public val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  /**
   * The cast of parameters is unchecked at this point. A producer that returns something other
   * than a ParametersHolder fails only when Koin invokes it.
   */
  public override operator fun invoke(): ViewModelProvider.Factory = KoinViewModelFactory(EconomicCalendarViewModel::class, fragment.getKoinScope(), qualifier, parameters as Function0<org.koin.core.parameter.ParametersHolder>?)
}
