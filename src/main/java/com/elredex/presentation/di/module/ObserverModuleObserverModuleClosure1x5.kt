package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoSocketObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x5 : Lambda<AccountInfoSocketObserver>(2),
    (h_2, a_2) -> AccountInfoSocketObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): AccountInfoSocketObserver {
        return AccountInfoSocketObserver(p1.a(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
