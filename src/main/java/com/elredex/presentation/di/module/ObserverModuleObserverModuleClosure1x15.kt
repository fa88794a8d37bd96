package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x15 : Lambda<MarketsSocketObserver>(2),
    (h_2, a_2) -> MarketsSocketObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): MarketsSocketObserver {
        return MarketsSocketObserver(p1.a(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
