package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.observer.TradeDetailObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x18 : Lambda<TradeDetailObserver>(2),
    (h_2, a_2) -> TradeDetailObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): TradeDetailObserver {
        return TradeDetailObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
