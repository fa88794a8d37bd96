/*
 * When invoked, supplies the ViewModelProvider.Factory for ConfirmCodeViewModel. It calls the
 * owner producer at that moment, so the owner is not captured when the closure is built.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import a6.f_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import mj.a_2
import app.util.y_2

/**
 * Builds the view-model factory for [ConfirmCodeViewModel] using the fragment's scope.
 */
class ConfirmCodeFragmentSpecialInlinedViewModelDefaultClosure2(
    val owner: () -> ViewModelStoreOwner,
    val qualifier: a_2?,
    val parameters: (() -> Any?)?,
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerInstance = owner.invoke()
        val qualifierInstance = qualifier
        val parametersInstance = parameters
        // The fragment passes through f_2.y to become the scope argument. The qualifier and
        // parameters go to y_2.B unchanged, together with the view-model class.
        val scope = f_2.y(fragment)
        return y_2.B(
            ownerInstance,
            ConfirmCodeViewModel::class,
            qualifierInstance,
            parametersInstance,
            scope
        )
    }
}
