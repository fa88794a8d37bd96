package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x16 : Lambda<TradeAccountObserver>(2),
    (h_2, a_2) -> TradeAccountObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): TradeAccountObserver {
        return TradeAccountObserver(p1.a(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
