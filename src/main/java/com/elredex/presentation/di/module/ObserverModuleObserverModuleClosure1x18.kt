/*
 * Creates a TradeDetailObserver wired to a SocketUpdateSender taken from the Koin scope passed to
 * invoke.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.observer.TradeDetailObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x18 : Lambda<TradeDetailObserver>(2),
    (Scope, ParametersHolder) -> TradeDetailObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TradeDetailObserver {
        // Resolving by class with a null qualifier and null parameters means any named
        // SocketUpdateSender definitions are not considered.
        return TradeDetailObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
