/*
 * Builds a TradeAccountObserver for Koin from the SharedUpdatesHolder that the scope resolves at
 * the moment this function is invoked.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x16 : Lambda<TradeAccountObserver>(2),
    (Scope, ParametersHolder) -> TradeAccountObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TradeAccountObserver {
        // Koin throws here if no SharedUpdatesHolder is registered;
        // ObserverModuleObserverModuleClosure1x6 constructs one.
        return TradeAccountObserver(scope.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
