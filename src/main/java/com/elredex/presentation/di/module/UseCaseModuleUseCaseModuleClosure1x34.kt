package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.UpdateUserProfileUseCase

internal object UseCaseModuleUseCaseModuleClosure1x34 : Lambda<UpdateUserProfileUseCase>(2), Function2<Scope, ParametersHolder, UpdateUserProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateUserProfileUseCase {
        return UpdateUserProfileUseCase(scope.get(null, UserRepository::class, null))
    }
}
