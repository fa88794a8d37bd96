package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.GetSocialNetworkUseCase

internal object UseCaseModuleUseCaseModuleClosure1x35 : Lambda<GetSocialNetworkUseCase>(2), Function2<Scope, ParametersHolder, GetSocialNetworkUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSocialNetworkUseCase {
        return GetSocialNetworkUseCase(scope.get(null, UserRepository::class, null))
    }
}
