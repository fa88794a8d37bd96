package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x17 : Lambda<TradeSocketObserver>(2),
    (Scope, ParametersHolder) -> TradeSocketObserver {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TradeSocketObserver {
        return TradeSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
