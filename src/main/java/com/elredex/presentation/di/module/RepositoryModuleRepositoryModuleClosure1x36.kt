/*
 * Koin definition producing a RequestHandler as an ApolloRequestHandler.
 */
package com.elredex.presentation.di.module

import com.apollographql.apollo3.ApolloClient
import kotlin.jvm.internal.Lambda
import app.network.ApolloRequestHandler
import app.network.RequestHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for RequestHandler
 */
internal object RepositoryModuleRepositoryModuleClosure1x36 :
    Lambda<RequestHandler>(2), Function2<Scope, ParametersHolder, RequestHandler> {

    /**
     * The handler wraps the ApolloClient resolved from the same scope. Construction fails with a
     * Koin exception if no client is registered, and parameters is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHandler =
        ApolloRequestHandler(scope.get<ApolloClient>())
}
