/*
 * Koin definition producing a PayloadSource as a RemotePayloadSource, which combines the GraphQL
 * client with locale preferences.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import app.data.market.PayloadSource
import app.data.market.RemotePayloadSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.LocalePreferences

/**
 * Definition for PayloadSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x33 :
    Lambda<PayloadSource>(2), Function2<Scope, ParametersHolder, PayloadSource> {

    /**
     * Arguments are positional, with ApolloClient first and LocalePreferences second. Each is
     * resolved by type from scope, and parameters is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayloadSource =
        RemotePayloadSource(
            scope.get<com.apollographql.apollo3.ApolloClient>(),
            scope.get<LocalePreferences>()
        )
}
