/*
 * Produces an OpenPositionDialogSocketObserver for Koin, injecting the SocketUpdateSender found in
 * the calling scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x12 : Lambda<OpenPositionDialogSocketObserver>(2),
    (Scope, ParametersHolder) -> OpenPositionDialogSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OpenPositionDialogSocketObserver {
        // The sender comes from the container rather than being constructed here, so this observer
        // and the others built the same way can receive the same sender if Koin keeps one
        // instance.
        return OpenPositionDialogSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
