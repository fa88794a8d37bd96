package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x10 :
    Lambda<CloseOpenPositionDialogSocketObserver>(2),
    (h_2, a_2) -> CloseOpenPositionDialogSocketObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): CloseOpenPositionDialogSocketObserver {
        return CloseOpenPositionDialogSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
