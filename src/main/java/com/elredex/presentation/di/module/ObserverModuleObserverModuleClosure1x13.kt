/*
 * Constructs a PendingPositionDialogSocketObserver whenever Koin invokes this definition, handing
 * it a SocketUpdateSender looked up in the given scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingpositiondialog.observer.PendingPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x13 :
    Lambda<PendingPositionDialogSocketObserver>(2),
    (Scope, ParametersHolder) -> PendingPositionDialogSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PendingPositionDialogSocketObserver {
        // ObserverModuleObserverModuleClosure1x3 is a factory for SocketUpdateSender; its
        // definition, or another one for that type, must be registered, or this lookup throws.
        return PendingPositionDialogSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
