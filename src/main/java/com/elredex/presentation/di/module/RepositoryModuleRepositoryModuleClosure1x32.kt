/*
 * Koin definition producing a UserRemoteDataSource over the ApolloClient.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userremote.UserRemoteDataSource
import userremote.UserRemoteDataSourceImpl

/**
 * Definition for UserRemoteDataSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x32 :
    Lambda<UserRemoteDataSource>(2), Function2<Scope, ParametersHolder, UserRemoteDataSource> {

    /**
     * Each call builds a new UserRemoteDataSourceImpl around the ApolloClient resolved from scope.
     * The injected parameters are not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRemoteDataSource =
        UserRemoteDataSourceImpl(
            scope.get<com.apollographql.apollo3.ApolloClient>()
        )
}
