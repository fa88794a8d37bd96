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
        p1: Scope,
        p2: ParametersHolder
    ): ClosePendingPositionDialogSocketObserver {
        return ClosePendingPositionDialogSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
