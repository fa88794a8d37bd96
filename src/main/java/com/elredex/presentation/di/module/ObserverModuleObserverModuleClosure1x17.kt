/*
 * Returns a new TradeSocketObserver on each call, injecting the SocketUpdateSender that Koin
 * resolves from the given scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x17 : Lambda<TradeSocketObserver>(2),
    (Scope, ParametersHolder) -> TradeSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TradeSocketObserver {
        // The lookup runs on every invoke, so whether each observer shares a sender depends on how
        // the SocketUpdateSender definition is registered.
        return TradeSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
