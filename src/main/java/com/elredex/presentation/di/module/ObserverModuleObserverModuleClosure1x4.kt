/*
 * Builds an AccountSocketObserver by resolving a SocketUpdateSender from the Koin scope given to
 * invoke and passing it to the constructor.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.AccountSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x4 : Lambda<AccountSocketObserver>(2),
    (Scope, ParametersHolder) -> AccountSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AccountSocketObserver {
        // If no SocketUpdateSender definition is reachable from this scope, Koin throws and no
        // observer is created.
        return AccountSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
