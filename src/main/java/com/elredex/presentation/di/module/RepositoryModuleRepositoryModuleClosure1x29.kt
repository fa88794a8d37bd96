package com.elredex.presentation.di.module

import app.callbacks.DataCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import translation.TranslationCache
import translation.TranslationCacheImpl
import translationremote.TranslationRemote

internal object RepositoryModuleRepositoryModuleClosure1x29 : Function2<Scope, ParametersHolder, TranslationCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationCache = TranslationCacheImpl(
        cacheFile = scope.get(clazz = DataCallback::class),
        remote = scope.get(clazz = TranslationRemote::class)
    )
}
