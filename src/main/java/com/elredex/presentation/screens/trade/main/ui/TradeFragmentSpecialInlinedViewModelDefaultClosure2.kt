package com.elredex.presentation.screens.trade.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the factory that creates [TradeViewModel].
 *
 * @param owner producer of the [ViewModelStoreOwner] from which the resulting [ViewModel] will be
 * retrieved or created
 * @param qualifier scoping information (qualifier) applied to the search for [ViewModel]
 * @param parameters arguments for viewmodel creation
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class) class TradeFragmentSpecialInlinedViewModelDefaultClosure2(
    val owner: () -> ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
    val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new factory that resolves TradeViewModel in the fragment's Koin
        // scope, so the qualifier and parameters passed in decide which definition is used and
        // with what arguments.
        return KoinViewModelFactory(TradeViewModel::class, fragment.getKoinScope(), qualifier, parameters)
    }
}
