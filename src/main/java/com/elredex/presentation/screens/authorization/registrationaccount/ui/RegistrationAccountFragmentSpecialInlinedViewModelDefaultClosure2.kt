/*
 * Lazily produces the ViewModelProvider.Factory for RegistrationAccountViewModel. It combines a
 * store-owner supplier, an optional qualifier and an optional parameter supplier with a Koin scope
 * obtained for the fragment.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import utils.AppUtils
import viewmodel.createLazyViewModel

// Builds the factory for RegistrationAccountViewModel from the fragment's scope.
class RegistrationAccountFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * Each call invokes the owner supplier and fetches the scope again rather than reusing earlier
     * results.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.invoke()
        val scope: Scope = AppUtils.getKoinScope(fragment)
        // The qualifier and parameters may be null and are passed through unchanged, together with
        // the view model class.
        return createLazyViewModel(
            storeOwner, RegistrationAccountViewModel::class, qualifier, parameters, scope
        )
    }
}
