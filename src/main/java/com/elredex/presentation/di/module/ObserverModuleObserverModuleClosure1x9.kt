package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x9 : Lambda<MainPageAccountObserver>(2),
    (h_2, a_2) -> MainPageAccountObserver {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): MainPageAccountObserver {
        return MainPageAccountObserver(p1.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
