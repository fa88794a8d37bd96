/*
 * Koin definition producing a FeatureFlagSource over the ApolloClient.
 */
package com.elredex.presentation.di.module

import flags.FeatureFlagSource
import flags.FeatureFlagSourceImpl
import com.apollographql.apollo3.ApolloClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for FeatureFlagSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x37 :
    Lambda<FeatureFlagSource>(2), Function2<Scope, ParametersHolder, FeatureFlagSource> {

    /**
     * Each call returns a new FeatureFlagSourceImpl holding the client resolved by type from
     * scope. The lookup parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagSource =
        FeatureFlagSourceImpl(scope.get<ApolloClient>())
}
