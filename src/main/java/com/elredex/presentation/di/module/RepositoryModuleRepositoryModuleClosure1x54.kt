/*
 * Hands Koin a creation function that ignores its scope and parameters.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository54.Repository54

/** Koin single definition that creates [Repository54] without dependencies. */
internal object RepositoryModuleRepositoryModuleClosure1x54 : (Scope, ParametersHolder) -> Repository54 {
    /**
     * Every call constructs a new Repository54 with nothing resolved from the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository54 = Repository54()
}
