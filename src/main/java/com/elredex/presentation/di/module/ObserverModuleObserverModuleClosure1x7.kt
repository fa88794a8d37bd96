package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoDialogObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x7 : Lambda<AccountInfoDialogObserver>(2),
    (h_2, a_2) -> AccountInfoDialogObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): AccountInfoDialogObserver {
        return AccountInfoDialogObserver(p1.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
