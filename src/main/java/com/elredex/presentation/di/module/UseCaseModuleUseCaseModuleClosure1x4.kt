package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.LogOutUserUseCase

internal object UseCaseModuleUseCaseModuleClosure1x4 : Lambda<LogOutUserUseCase>(2), Function2<Scope, ParametersHolder, LogOutUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogOutUserUseCase {
        return LogOutUserUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
