/*
 * Returns a MainPageAccountObserver built around the SharedUpdatesHolder that Koin resolves from
 * the scope passed in.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x9 : Lambda<MainPageAccountObserver>(2),
    (Scope, ParametersHolder) -> MainPageAccountObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MainPageAccountObserver {
        // Each call performs a fresh lookup, so the holder supplied depends on how its definition
        // is registered, not on this function.
        return MainPageAccountObserver(scope.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
