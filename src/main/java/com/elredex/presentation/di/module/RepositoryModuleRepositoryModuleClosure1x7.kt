/*
 * Hands Koin a creation function that builds SessionRepositoryImpl from a QueryExecutor and an
 * AnalyticsHandler found in the calling scope.
 */
package com.elredex.presentation.di.module

import analytics.dispatch.AnalyticsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.session.QueryExecutor
import session.SessionRepository
import session.SessionRepositoryImpl

/** Koin single definition that builds the session repository. */
internal object RepositoryModuleRepositoryModuleClosure1x7 : (Scope, ParametersHolder) -> SessionRepository {
    /**
     * Caller parameters are ignored. Both dependencies come only from type lookups, in constructor
     * order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRepository =
        SessionRepositoryImpl(
            scope.get<QueryExecutor>(),
            scope.get<AnalyticsHandler>()
        )
}
