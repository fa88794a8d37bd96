/*
 * Builds the MarketsViewModel factory on demand. It calls owner at that moment, and hands over the
 * qualifier, the uncalled parameters producer, and the scope that AppUtils.getScope obtains from
 * the fragment.
 */
package com.elredex.presentation.screens.markets.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import common.AppUtils
import di.ParametersHolder
import di.Qualifier
import runtime.createLazyViewModel

class MarketsFragmentSpecialInlinedViewModelDefaultClosure2(
    val owner: () -> ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: () -> ParametersHolder,
    val fragment: Fragment,
) :  () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = createLazyViewModel(owner(),
            MarketsViewModel::class, qualifier, parameters, AppUtils.getScope(fragment))
}
