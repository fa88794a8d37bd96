/*
 * Builds the ViewModelProvider.Factory used for CreateAccountMainViewModel. It passes the produced
 * owner, the view model class, the optional qualifier and parameters, and a scope obtained for the
 * fragment to SdkUtils.getViewModel.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util.SdkUtils
import helpers.AppUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Builds the factory that creates CreateAccountMainViewModel within the fragment's scope.
class CreateAccountMainFragmentSpecialInlinedViewModelDefaultClosure2(
    val owner: Function0<ViewModelStoreOwner>,
    val qualifier: Qualifier?,
    val parameters: Function0<ParametersHolder>?,
    val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer runs on each invoke, not at construction, so the owner is resolved
        // only when a factory is requested.
        val owner: ViewModelStoreOwner = owner()

        // qualifier and parameters may be null and are passed through unchanged.
        return SdkUtils.getViewModel(
            owner,
            CreateAccountMainViewModel::class,
            qualifier,
            parameters,
            AppUtils.getScope(fragment)
        )
    }

}
