/*
 * Koin definition producing the LanguageMapper that the TranslationRepository definition resolves.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mapper.LanguageMapper

/**
 * Definition for LanguageMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x46 :
    Lambda<LanguageMapper>(2), Function2<Scope, ParametersHolder, LanguageMapper> {

    /**
     * Takes no dependencies, ignores scope and parameters, and returns a new mapper on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageMapper =
        LanguageMapper()
}
