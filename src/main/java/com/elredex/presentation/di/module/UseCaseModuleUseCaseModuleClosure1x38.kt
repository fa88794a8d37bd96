package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import config.GetMt5TradeUrlUseCase

internal object UseCaseModuleUseCaseModuleClosure1x38 : Lambda<GetMt5TradeUrlUseCase>(2), Function2<Scope, ParametersHolder, GetMt5TradeUrlUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetMt5TradeUrlUseCase {
        return GetMt5TradeUrlUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
