package com.elredex.presentation.di.module

import delay.DelayUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x9 : Lambda<DelayUseCase>(2), Function2<Scope, ParametersHolder, DelayUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DelayUseCase {
        return DelayUseCase()
    }
}
