package com.elredex.presentation.di.module

import data.RepositorySource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ud.EconomicCalendarSource

internal object UseCaseModuleUseCaseModuleClosure1x62 : Lambda<RepositorySource>(2), Function2<Scope, ParametersHolder, RepositorySource> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepositorySource {
        return RepositorySource(scope.get(null, EconomicCalendarSource::class, null))
    }
}
