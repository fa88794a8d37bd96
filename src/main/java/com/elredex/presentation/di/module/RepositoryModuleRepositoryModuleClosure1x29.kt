package com.elredex.presentation.di.module

import app.callbacks.DataCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translationcache.TranslationCache

internal object RepositoryModuleRepositoryModuleClosure1x29 : Function2<Scope, ParametersHolder, TranslationCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationCache = TranslationCache(
        cacheFile = scope.get(clazz = DataCallback::class),
    )
}
