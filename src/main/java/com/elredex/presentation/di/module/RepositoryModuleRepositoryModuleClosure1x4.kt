/*
 * Koin definition producing a TranslationRepositoryContract as a TranslationRepository assembled
 * from a remote source, a cache, two mappers and locale preferences.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.LocalePreferences
import remote.RemoteDataSource
import app.translation.TranslationRepository
import app.translation.TranslationRepositoryContract
import translationcache.TranslationCache
import translation.TranslationMapper
import mapper.LanguageMapper

/**
 * Definition for TranslationRepositoryContract
 */
internal object RepositoryModuleRepositoryModuleClosure1x4 :
    Lambda<TranslationRepositoryContract>(2), Function2<Scope, ParametersHolder, TranslationRepositoryContract> {

    /**
     * All five dependencies are resolved by type from scope in the order written.
     * TranslationMapper and LanguageMapper come from definitions in this package that build them
     * with no arguments. LocalePreferences is passed under the parameter name localeHelper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationRepositoryContract =
        TranslationRepository(
            translationRemote = scope.get<RemoteDataSource>(),
            translationCache = scope.get<TranslationCache>(),
            translationMapper = scope.get<TranslationMapper>(),
            languageMapper = scope.get<LanguageMapper>(),
            localeHelper = scope.get<LocalePreferences>()
        )
}
