package com.elredex.presentation.di.module

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.MixpanelTracker

internal object RepositoryModuleRepositoryModuleClosure1x12 : Function2<Scope, ParametersHolder, MixpanelTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MixpanelTracker = MixpanelTracker(
        context = scope.get(clazz = Context::class)
    )
}
