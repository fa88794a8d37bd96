package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x14 : Lambda<MarketsAccountObserver>(2),
    (h_2, a_2) -> MarketsAccountObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): MarketsAccountObserver {
        return MarketsAccountObserver(p1.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
