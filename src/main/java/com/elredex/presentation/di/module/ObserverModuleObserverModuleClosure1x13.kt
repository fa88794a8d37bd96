package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingpositiondialog.observer.PendingPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x13 :
    Lambda<PendingPositionDialogSocketObserver>(2),
    (h_2, a_2) -> PendingPositionDialogSocketObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): PendingPositionDialogSocketObserver {
        return PendingPositionDialogSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
