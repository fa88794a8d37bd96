/*
 * Provides Koin with a function that creates a new SharedUpdatesHolder on each call, needing
 * nothing from the scope or parameters it receives.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x6 : Lambda<SharedUpdatesHolder>(2),
    (Scope, ParametersHolder) -> SharedUpdatesHolder {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SharedUpdatesHolder {
        return SharedUpdatesHolder()
    }
}
