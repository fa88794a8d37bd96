/*
 * Koin definition producing a TranslationLoader with no dependencies.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translationdata.TranslationLoader

/**
 * Definition for TranslationLoader
 */
internal object RepositoryModuleRepositoryModuleClosure1x47 :
    Lambda<TranslationLoader>(2), Function2<Scope, ParametersHolder, TranslationLoader> {

    /**
     * Both scope and parameters go unused, and every call constructs a new TranslationLoader.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationLoader =
        TranslationLoader()
}
