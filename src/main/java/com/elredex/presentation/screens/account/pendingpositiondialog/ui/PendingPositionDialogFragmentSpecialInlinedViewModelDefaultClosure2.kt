/*
 * Builds the Koin ViewModelProvider.Factory for PendingPositionDialogViewModel only when invoked.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PendingPositionDialogFragmentSpecialInlinedViewModelDefaultClosure2(
    val owner: () -> ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * owner() is called on each invoke, not at construction. The qualifier and parameters may be
     * null, and dependencies resolve from the fragment's Koin scope.
     */
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner(), PendingPositionDialogViewModel::class, qualifier, parameters, fragment.getKoinScope()
    )
}
