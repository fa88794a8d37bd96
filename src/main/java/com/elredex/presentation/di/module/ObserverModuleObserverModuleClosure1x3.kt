/*
 * Defines a factory function for Koin that constructs a fresh SocketUpdateSender on every call,
 * with no dependencies taken from the scope or parameters.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x3 : Lambda<SocketUpdateSender>(2),
    (Scope, ParametersHolder) -> SocketUpdateSender {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SocketUpdateSender {
        return SocketUpdateSender()
    }
}
