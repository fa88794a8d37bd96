/*
 * Koin definition producing an AccountRemoteSource backed by the ApolloClient.
 */
package com.elredex.presentation.di.module

import accountremote.AccountRemoteSource
import accountremote.AccountRemoteSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for AccountRemoteSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x30 :
    Lambda<AccountRemoteSource>(2), Function2<Scope, ParametersHolder, AccountRemoteSource> {

    /**
     * The ApolloClient must be registered where this scope can resolve it, or scope.get throws.
     * The parameters argument is ignored, and each call builds a new AccountRemoteSourceImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRemoteSource =
        AccountRemoteSourceImpl(
            scope.get<com.apollographql.apollo3.ApolloClient>()
        )
}
