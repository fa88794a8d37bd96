package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translationdata.TranslationStore

/**
 * Definition for TranslationStore
 */
internal object RepositoryModuleRepositoryModuleClosure1x46 :
    Lambda<TranslationStore>(2), Function2<Scope, ParametersHolder, TranslationStore> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationStore =
        TranslationStore()
}
