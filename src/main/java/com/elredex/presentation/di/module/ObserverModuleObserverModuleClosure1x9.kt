package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import kotlin.jvm.internal.Lambda
import lj.a_2
import oj.h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x9 : Lambda<MainPageAccountObserver>(2),
    (h_2, a_2) -> MainPageAccountObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): MainPageAccountObserver {
        return MainPageAccountObserver(p1.a(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
