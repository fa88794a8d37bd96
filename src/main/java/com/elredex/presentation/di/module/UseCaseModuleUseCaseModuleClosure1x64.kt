package com.elredex.presentation.di.module

import data.RepositoryProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ud.EconomicCalendarSource

internal object UseCaseModuleUseCaseModuleClosure1x64 : Lambda<RepositoryProvider>(2), Function2<Scope, ParametersHolder, RepositoryProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepositoryProvider {
        return RepositoryProvider(scope.get(null, EconomicCalendarSource::class, null))
    }
}
