package com.elredex.presentation.di.module

import app.country.remote.CountryRemoteDataSource
import com.apollographql.apollo3.ApolloClient as GraphqlClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x26 : Function2<Scope, ParametersHolder, CountryRemoteDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryRemoteDataSource = CountryRemoteDataSource(
        apolloClient = scope.get(clazz = GraphqlClient::class)
    )
}
