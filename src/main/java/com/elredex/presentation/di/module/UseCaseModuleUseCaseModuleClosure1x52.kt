package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import copytrading.GetTransitionToCopytradingEnabledUseCase

internal object UseCaseModuleUseCaseModuleClosure1x52 : Lambda<GetTransitionToCopytradingEnabledUseCase>(2), Function2<Scope, ParametersHolder, GetTransitionToCopytradingEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetTransitionToCopytradingEnabledUseCase {
        return GetTransitionToCopytradingEnabledUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
