package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketUpdateSender

internal object ObserverModuleObserverModuleClosure1x12 : Lambda<OpenPositionDialogSocketObserver>(2),
    (Scope, ParametersHolder) -> OpenPositionDialogSocketObserver {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OpenPositionDialogSocketObserver {
        return OpenPositionDialogSocketObserver(p1.get(null, SocketUpdateSender::class, null) as SocketUpdateSender)
    }
}
