package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SocketEventBus

internal object ObserverModuleObserverModuleClosure1x2 : Lambda<UserBannerObserver>(2),
    (h_2, a_2) -> UserBannerObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): UserBannerObserver {
        return UserBannerObserver(p1.get(null, SocketEventBus::class, null) as SocketEventBus)
    }
}
