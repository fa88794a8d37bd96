package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x12 : Lambda<OpenPositionDialogSocketObserver>(2),
    (h_2, a_2) -> OpenPositionDialogSocketObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): OpenPositionDialogSocketObserver {
        return OpenPositionDialogSocketObserver(p1.a(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
