package com.elredex.presentation.screens.account.accountsdialog.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util.SdkUtils
import app.util.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure2(
    val ownerProvider: Function0<ViewModelStoreOwner>,
    val qualifier: Qualifier?,
    val parameters: Function0<ParametersHolder>, val thisViewModel: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerProvider.invoke()
        val scope = thisViewModel.getScope()
        return SdkUtils.createLazyViewModel(
            storeOwner,
            AccountsDialogViewModel::class,
            qualifier,
            parameters,
            scope
        )
    }
}
