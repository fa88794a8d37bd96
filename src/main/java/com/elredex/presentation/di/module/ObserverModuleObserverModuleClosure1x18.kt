package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.observer.TradeDetailObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x18 : Lambda<TradeDetailObserver>(2),
    (Scope, ParametersHolder) -> TradeDetailObserver {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TradeDetailObserver {
        return TradeDetailObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
