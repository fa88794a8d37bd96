/*
 * Produces an AccountInfoSocketObserver for Koin, connected to the SocketUpdateSender resolved
 * from the scope that calls this function.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x5 : Lambda<AccountInfoSocketObserver>(2),
    (Scope, ParametersHolder) -> AccountInfoSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AccountInfoSocketObserver {
        // The dependency is fetched on each invoke rather than captured once, so this object holds
        // no state between calls.
        return AccountInfoSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
