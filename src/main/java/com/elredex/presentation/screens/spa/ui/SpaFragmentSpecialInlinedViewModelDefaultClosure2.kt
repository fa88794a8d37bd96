package com.elredex.presentation.screens.spa.ui

import a6.f_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.util.y_2

class SpaFragmentSpecialInlinedViewModelDefaultClosure2(
  val owner: Function0<ViewModelStoreOwner>,
  val qualifier: Qualifier?,
  val parameters: Function0<ParametersHolder>?,
  val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = owner()
    return y_2.B(
      storeOwner,
      SpaViewModel::class,
      qualifier,
      parameters,
      f_2.y(fragment)
    )
  }
}
