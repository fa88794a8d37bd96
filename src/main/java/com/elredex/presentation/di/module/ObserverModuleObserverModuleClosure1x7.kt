/*
 * Creates an AccountInfoDialogObserver whose SharedUpdatesHolder comes from the Koin scope handed
 * to invoke.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoDialogObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x7 : Lambda<AccountInfoDialogObserver>(2),
    (Scope, ParametersHolder) -> AccountInfoDialogObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AccountInfoDialogObserver {
        // The holder is resolved rather than created here, so this observer receives whatever
        // instance the SharedUpdatesHolder definition yields, possibly the one other observers
        // get.
        return AccountInfoDialogObserver(scope.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
