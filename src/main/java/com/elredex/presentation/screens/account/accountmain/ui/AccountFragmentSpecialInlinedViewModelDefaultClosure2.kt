/*
 * Builds a Koin view model factory for AccountViewModel only when invoked, not at construction. It
 * combines the produced store owner, the optional qualifier and parameters, and the fragment's
 * Koin scope.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Builds the Koin factory for [AccountViewModel] using the fragment's scope.
 */
class AccountFragmentSpecialInlinedViewModelDefaultClosure2(
  private val owner: () -> ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The owner producer is called again on every invoke.
    val owner = owner()
    val qualifier = qualifier
    val parameters = parameters
    // The scope is read from the fragment at invoke time.
    val scope = fragment.getKoinScope()
    // A null qualifier or a null parameters producer is handed on as null.
    return getViewModelFactory(owner, AccountViewModel::class, qualifier, parameters, scope = scope)
  }
}
