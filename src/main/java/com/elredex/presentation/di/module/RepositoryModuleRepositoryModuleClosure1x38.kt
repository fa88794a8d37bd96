/*
 * Koin definition producing a BannerRepository; the declared type and the constructed type are the
 * same class.
 */
package com.elredex.presentation.di.module

import banner.BannerRepository
import com.apollographql.apollo3.ApolloClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for BannerRepository
 */
internal object RepositoryModuleRepositoryModuleClosure1x38 :
    Lambda<BannerRepository>(2), Function2<Scope, ParametersHolder, BannerRepository> {

    /**
     * The ApolloClient comes from scope.get, and parameters is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerRepository =
        BannerRepository(scope.get<ApolloClient>())
}
