/*
 * Creates a Koin-backed ViewModelProvider.Factory for SpaViewModel, resolving it from the
 * fragment's Koin scope with the given optional qualifier and parameters producer. A new factory
 * is built on each call.
 */
package com.elredex.presentation.screens.spa.ui

import org.koin.android.ext.android.getKoinScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SpaFragmentSpecialInlinedViewModelDefaultClosure2(
  val owner: Function0<ViewModelStoreOwner>,
  val qualifier: Qualifier?,
  val parameters: Function0<ParametersHolder>?,
  val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

  /**
   * The parameters producer is passed through unevaluated, so no parameters are built inside this
   * method.
   */
  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = owner()
    return KoinViewModelFactory(
      SpaViewModel::class,
      fragment.getKoinScope(),
      qualifier,
      parameters
    )
  }
}
