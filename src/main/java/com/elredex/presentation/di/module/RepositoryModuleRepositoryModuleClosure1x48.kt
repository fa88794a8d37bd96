/*
 * Koin definition producing the TranslationMapper that the TranslationRepository definition
 * resolves.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translation.TranslationMapper

/**
 * Definition for TranslationMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x48 :
    Lambda<TranslationMapper>(2), Function2<Scope, ParametersHolder, TranslationMapper> {

    /**
     * Built with the no-argument constructor; scope and parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationMapper =
        TranslationMapper()
}
