package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x14 : Lambda<MarketsAccountObserver>(2),
    (Scope, ParametersHolder) -> MarketsAccountObserver {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MarketsAccountObserver {
        return MarketsAccountObserver(p1.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
