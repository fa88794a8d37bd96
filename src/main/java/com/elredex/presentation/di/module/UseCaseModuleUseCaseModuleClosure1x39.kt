package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import config.DownloadConfigUseCase

internal object UseCaseModuleUseCaseModuleClosure1x39 : Lambda<DownloadConfigUseCase>(2), Function2<Scope, ParametersHolder, DownloadConfigUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadConfigUseCase {
        return DownloadConfigUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
