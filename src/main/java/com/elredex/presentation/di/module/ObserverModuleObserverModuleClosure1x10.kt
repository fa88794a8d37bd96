/*
 * Builds a CloseOpenPositionDialogSocketObserver for Koin, taking its SocketUpdateSender from the
 * scope that invoke receives.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x10 :
    Lambda<CloseOpenPositionDialogSocketObserver>(2),
    (Scope, ParametersHolder) -> CloseOpenPositionDialogSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CloseOpenPositionDialogSocketObserver {
        // The lookup uses no qualifier and no parameters, so it resolves the unqualified
        // SocketUpdateSender definition; if none is reachable, Koin throws before the constructor
        // runs.
        return CloseOpenPositionDialogSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
