package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import auth.LogInUserUseCase

internal object UseCaseModuleUseCaseModuleClosure1x5 : Lambda<LogInUserUseCase>(2), Function2<Scope, ParametersHolder, LogInUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogInUserUseCase {
        return LogInUserUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
