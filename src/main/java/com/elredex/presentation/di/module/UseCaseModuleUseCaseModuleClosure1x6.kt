package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import auth.ChangePinUseCase

internal object UseCaseModuleUseCaseModuleClosure1x6 : Lambda<ChangePinUseCase>(2), Function2<Scope, ParametersHolder, ChangePinUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePinUseCase {
        return ChangePinUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
