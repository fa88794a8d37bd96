package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x6 : Lambda<SharedUpdatesHolder>(2),
    (h_2, a_2) -> SharedUpdatesHolder {
    override fun invoke(
        p1: h_2,
        p2: a_2
    ): SharedUpdatesHolder {
        return SharedUpdatesHolder()
    }
}
