/*
 * Builds GetAllLanguagesUseCase from the scope's TranslationRepositoryContract, the same
 * repository type given to DownloadTranslationUseCase. The object itself holds no fields, so
 * Koin's binding decides which repository instance is shared.
 */
package com.elredex.presentation.di.module

import app.translation.TranslationRepositoryContract
import kotlin.jvm.internal.Lambda
import languages.GetAllLanguagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x3 : Lambda<GetAllLanguagesUseCase>(2), Function2<Scope, ParametersHolder, GetAllLanguagesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAllLanguagesUseCase {
        return GetAllLanguagesUseCase(scope.get(null, TranslationRepositoryContract::class, null))
    }
}
