/*
 * Builds a Koin view-model factory for AccountInfoDialogViewModel on each invoke, resolving
 * dependencies from the fragment's Koin scope.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import org.koin.android.ext.android.getKoinScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

/**
 * The opt-in is required because this code uses declarations that Koin marks as internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure2(private val owner: Function0<*>, private val qualifier: Qualifier?, private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?,
                                      private val thisViewModel: Fragment) :
    Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory
    {
        // The qualifier and parameters producer pass through unchanged, and every call creates a
        // new factory.
        return KoinViewModelFactory(AccountInfoDialogViewModel::class, thisViewModel.getKoinScope(), qualifier, parameters)
    }
}
