/*
 * Koin definition producing a QueryExecutor implemented by ApolloQueryExecutor.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.session.ApolloQueryExecutor
import app.data.session.QueryExecutor

/**
 * Definition for QueryExecutor
 */
internal object RepositoryModuleRepositoryModuleClosure1x31 :
    Lambda<QueryExecutor>(2), Function2<Scope, ParametersHolder, QueryExecutor> {

    /**
     * The only constructor argument is whatever the scope holds for type d4.b_2. Resolution throws
     * if nothing is registered for that type, and parameters is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): QueryExecutor =
        ApolloQueryExecutor(scope.get<d4.b_2>())
}
