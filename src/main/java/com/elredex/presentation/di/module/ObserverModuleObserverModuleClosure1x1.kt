/*
 * Supplies a factory function that Koin calls with a scope and parameters; each call constructs a
 * new SocketEventBus without looking up any dependency.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketEventBus

internal object ObserverModuleObserverModuleClosure1x1 : Lambda<SocketEventBus>(2),
    (Scope, ParametersHolder) -> SocketEventBus {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SocketEventBus {
        return SocketEventBus()
    }
}
