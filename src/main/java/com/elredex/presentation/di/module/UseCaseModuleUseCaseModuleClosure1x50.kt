package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.GetUserProfileUseCase

internal object UseCaseModuleUseCaseModuleClosure1x50 : Lambda<GetUserProfileUseCase>(2), Function2<Scope, ParametersHolder, GetUserProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserProfileUseCase {
        return GetUserProfileUseCase(scope.get(null, UserRepository::class, null))
    }
}
