package com.elredex.presentation.screens.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class MainPageFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Function0<Any>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        return qh.y_2.B(
            (owner.invoke() as ViewModelStoreOwner),
            MainPageViewModel::class,
            qualifier,
            parameters,
            a6.f_2.y(fragment)
        )
    }
}
