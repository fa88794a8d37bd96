package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import registration.RegistrationUserUseCase

internal object UseCaseModuleUseCaseModuleClosure1x8 : Lambda<RegistrationUserUseCase>(2), Function2<Scope, ParametersHolder, RegistrationUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RegistrationUserUseCase {
        return RegistrationUserUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
