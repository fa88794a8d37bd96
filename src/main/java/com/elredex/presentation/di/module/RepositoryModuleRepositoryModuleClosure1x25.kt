package com.elredex.presentation.di.module

import app.remote.ApiGateway
import app.remote.ApolloApiGateway
import com.apollographql.apollo3.ApolloClient as GraphqlClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x25 : Function2<Scope, ParametersHolder, ApiGateway> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiGateway = ApolloApiGateway(
        apolloClient = scope.get(clazz = GraphqlClient::class)
    )
}
