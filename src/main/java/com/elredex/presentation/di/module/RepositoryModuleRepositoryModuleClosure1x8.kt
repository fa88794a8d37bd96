/*
 * Hands Koin a creation function that builds ConfigRepositoryImpl from six scope-resolved
 * dependencies, including the config mapper and the translation cache and mapper, and returns it
 * as ConfigRepository.
 */
package com.elredex.presentation.di.module

import analytics.dispatch.AnalyticsHandler
import app.config.repository.ConfigRepository
import app.config.repository.ConfigRepositoryImpl
import configmapping.ConfigMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.market.PayloadSource
import app.data.analytics.DefaultPreference
import translation.TranslationMapper
import translationcache.TranslationCache

/** Koin single definition that builds the config repository. */
internal object RepositoryModuleRepositoryModuleClosure1x8 : (Scope, ParametersHolder) -> ConfigRepository {
    /**
     * Each get resolves by type, so any of these six types lacking a definition makes creation
     * fail. The arguments follow the constructor's parameter order, and caller parameters are not
     * used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigRepository =
        ConfigRepositoryImpl(
            scope.get<DefaultPreference>(),
            scope.get<PayloadSource>(),
            scope.get<TranslationCache>(),
            scope.get<TranslationMapper>(),
            scope.get<ConfigMapper>(),
            scope.get<AnalyticsHandler>()
        )
}
