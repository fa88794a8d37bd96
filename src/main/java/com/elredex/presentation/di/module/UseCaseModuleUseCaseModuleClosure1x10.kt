/*
 * Builds DownloadTranslationUseCase for Koin by pulling TranslationRepositoryContract from the
 * requesting scope, with a null passed for each other argument. Each invoke returns a new
 * instance, so any reuse is decided where this definition is registered.
 */
package com.elredex.presentation.di.module

import app.translation.TranslationRepositoryContract
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translation.DownloadTranslationUseCase

internal object UseCaseModuleUseCaseModuleClosure1x10 : Lambda<DownloadTranslationUseCase>(2), Function2<Scope, ParametersHolder, DownloadTranslationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadTranslationUseCase {
        return DownloadTranslationUseCase(scope.get(null, TranslationRepositoryContract::class, null))
    }
}
