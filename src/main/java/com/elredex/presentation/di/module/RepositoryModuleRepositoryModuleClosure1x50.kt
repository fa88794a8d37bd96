/*
 * Koin definition producing a CacheManager with no dependencies.
 */
package com.elredex.presentation.di.module

import cache.CacheManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for CacheManager
 */
internal object RepositoryModuleRepositoryModuleClosure1x50 :
    Lambda<CacheManager>(2), Function2<Scope, ParametersHolder, CacheManager> {

    /**
     * Ignores scope and parameters and constructs a new CacheManager on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheManager =
        CacheManager()
}
