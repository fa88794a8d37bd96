/*
 * Creates a MarketsAccountObserver built from a SharedUpdatesHolder resolved from the Koin scope
 * passed to invoke.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x14 : Lambda<MarketsAccountObserver>(2),
    (Scope, ParametersHolder) -> MarketsAccountObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MarketsAccountObserver {
        // It depends on SharedUpdatesHolder, so a definition for that type must be reachable from
        // this scope or Koin throws.
        return MarketsAccountObserver(scope.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
