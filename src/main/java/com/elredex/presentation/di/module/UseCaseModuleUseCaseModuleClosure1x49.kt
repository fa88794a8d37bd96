package com.elredex.presentation.di.module

import analytics.dispatch.AnalyticsHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsUseCase

internal object UseCaseModuleUseCaseModuleClosure1x49 : Lambda<AnalyticsUseCase>(2), Function2<Scope, ParametersHolder, AnalyticsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsUseCase {
        return AnalyticsUseCase(scope.get(null, AnalyticsHandler::class, null))
    }
}
