package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import webview.GetWebViewHostUseCase

internal object UseCaseModuleUseCaseModuleClosure1x51 : Lambda<GetWebViewHostUseCase>(2), Function2<Scope, ParametersHolder, GetWebViewHostUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWebViewHostUseCase {
        return GetWebViewHostUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
