package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import socialnetwork.LinkSocialNetworkUseCase

internal object UseCaseModuleUseCaseModuleClosure1x32 : Lambda<LinkSocialNetworkUseCase>(2), Function2<Scope, ParametersHolder, LinkSocialNetworkUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkSocialNetworkUseCase {
        return LinkSocialNetworkUseCase(scope.get(null, UserRepository::class, null))
    }
}
