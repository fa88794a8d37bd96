package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x15 : Lambda<MarketsSocketObserver>(2),
    (Scope, ParametersHolder) -> MarketsSocketObserver {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MarketsSocketObserver {
        return MarketsSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
