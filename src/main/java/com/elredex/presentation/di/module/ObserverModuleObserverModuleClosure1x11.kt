/*
 * Creates a ClosePendingPositionDialogSocketObserver on each invoke, wired to the
 * SocketUpdateSender that Koin resolves from the supplied scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closependingpositiondialog.observer.ClosePendingPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x11 :
    Lambda<ClosePendingPositionDialogSocketObserver>(2),
    (Scope, ParametersHolder) -> ClosePendingPositionDialogSocketObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClosePendingPositionDialogSocketObserver {
        // Resolution happens at call time, so a SocketUpdateSender definition must be loaded
        // before this observer is first requested; the cast matches the lookup result to the
        // constructor's parameter type.
        return ClosePendingPositionDialogSocketObserver(scope.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
