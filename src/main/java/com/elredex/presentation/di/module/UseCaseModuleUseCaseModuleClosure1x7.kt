package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pin.CheckPinUseCase

internal object UseCaseModuleUseCaseModuleClosure1x7 : Lambda<CheckPinUseCase>(2), Function2<Scope, ParametersHolder, CheckPinUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckPinUseCase {
        return CheckPinUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
