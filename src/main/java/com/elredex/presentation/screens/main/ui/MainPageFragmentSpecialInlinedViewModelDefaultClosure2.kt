/*
 * Builds a ViewModelProvider.Factory that creates MainPageViewModel through Koin, using the scope
 * obtained from the held fragment together with the stored qualifier and parameters.
 */
package com.elredex.presentation.screens.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MainPageFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Function0<Any>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?,
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // A new factory is made on every invoke; a null qualifier or null parameters are passed
        // through to Koin as they are.
        return KoinViewModelFactory(
            MainPageViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parameters
        )
    }
}
