/*
 * Gives Koin a two-argument function that returns a MarketsSocketObserver connected to the
 * SocketUpdateSender resolved from the current scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x15 : Lambda<MarketsSocketObserver>(2),
    (Scope, ParametersHolder) -> MarketsSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MarketsSocketObserver {
        // The lookup passes no qualifier or parameters, so it selects the unqualified
        // SocketUpdateSender definition.
        return MarketsSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
