/*
 * Produces the ViewModelProvider.Factory for AccountsDialogViewModel. Each invoke builds a new
 * KoinViewModelFactory that resolves the view model from the Fragment's Koin scope, using the
 * stored qualifier and parameters.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.Function0
import kotlin.jvm.internal.Lambda

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure2(
    val ownerProvider: Function0<ViewModelStoreOwner>,
    val qualifier: Qualifier?,
    val parameters: Function0<ParametersHolder>?, val thisViewModel: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerProvider.invoke()
        // The scope comes from the Fragment itself, not from the store owner produced on the line
        // above.
        val scope = thisViewModel.getKoinScope()
        // A null qualifier or a null parameters producer is passed to the factory as is.
        return KoinViewModelFactory(
            AccountsDialogViewModel::class,
            scope,
            qualifier,
            parameters
        )
    }
}
