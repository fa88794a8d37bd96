package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import socialnetwork.UnlinkSocialNetworkUseCase

internal object UseCaseModuleUseCaseModuleClosure1x33 : Lambda<UnlinkSocialNetworkUseCase>(2), Function2<Scope, ParametersHolder, UnlinkSocialNetworkUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnlinkSocialNetworkUseCase {
        return UnlinkSocialNetworkUseCase(scope.get(null, UserRepository::class, null))
    }
}
