package com.elredex.presentation.di.module

import com.apollographql.apollo3.ApolloClient as GraphqlClient
import app.preferences.LocalePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.GraphqlRepository
import remote.RemoteDataSource

internal object RepositoryModuleRepositoryModuleClosure1x28 : Function2<Scope, ParametersHolder, RemoteDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDataSource = GraphqlRepository(
        apolloClient = scope.get(clazz = GraphqlClient::class),
        localeHelper = scope.get(clazz = LocalePreferences::class)
    )
}
