/*
 * Koin definition producing a ConfigSource backed by the ApolloClient, which is imported here by
 * its simple name.
 */
package com.elredex.presentation.di.module

import config.ConfigSource
import config.ConfigSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.apollographql.apollo3.ApolloClient

/**
 * Definition for ConfigSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x34 :
    Lambda<ConfigSource>(2), Function2<Scope, ParametersHolder, ConfigSource> {

    /**
     * Builds a new ConfigSourceImpl on each call. The client comes from scope.get, and parameters
     * is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigSource =
        ConfigSourceImpl(scope.get<ApolloClient>())
}
