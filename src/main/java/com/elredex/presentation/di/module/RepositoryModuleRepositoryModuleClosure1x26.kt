package com.elredex.presentation.di.module

import countryremote.CountryRemoteSource
import countryremote.CountryRemoteSourceImpl
import com.apollographql.apollo3.ApolloClient as GraphqlClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x26 : Function2<Scope, ParametersHolder, CountryRemoteSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryRemoteSource = CountryRemoteSourceImpl(
        apolloClient = scope.get(clazz = GraphqlClient::class)
    )
}
