package com.elredex.presentation.di.module

import com.apollographql.apollo3.ApolloClient as GraphqlClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import refreshtoken.RefreshTokenRepository
import refreshtoken.RefreshTokenRepositoryImpl

internal object RepositoryModuleRepositoryModuleClosure1x27 : Function2<Scope, ParametersHolder, RefreshTokenRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshTokenRepository = RefreshTokenRepositoryImpl(
        apollo = scope.get(clazz = GraphqlClient::class, qualifier = StringQualifier("APOLLO_REFRESH_TOKEN_CLIENT"))
    )
}
