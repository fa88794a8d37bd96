package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SocketEventBus

internal object ObserverModuleObserverModuleClosure1x2 : Lambda<UserBannerObserver>(2),
    (h_2, a_2) -> UserBannerObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): UserBannerObserver {
        return UserBannerObserver(p1.a(null, SocketEventBus::class, null) as SocketEventBus)
    }
}
