package com.elredex.presentation.screens.markets.economiccalendar.ui

import helpers.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util.SdkUtils
import qualifiers.Qualifier

public class EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure2(
  public val owner: Function0<Any?>,
  public val qualifier: Qualifier?,
  public val parameters: Function0<Any?>?,
  public val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory = SdkUtils.createLazyViewModel(owner.invoke() as ViewModelStoreOwner, EconomicCalendarViewModel::class, qualifier, parameters, AppUtils.getScope(fragment))
}
