package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.SetTinToUserProfileUseCase

internal object UseCaseModuleUseCaseModuleClosure1x36 : Lambda<SetTinToUserProfileUseCase>(2), Function2<Scope, ParametersHolder, SetTinToUserProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetTinToUserProfileUseCase {
        return SetTinToUserProfileUseCase(scope.get(null, UserRepository::class, null))
    }
}
