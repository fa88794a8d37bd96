/*
 * Hands Koin a creation function that ignores its scope and parameters.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository56.Repository56

/** Koin single definition that creates [Repository56] without dependencies. */
internal object RepositoryModuleRepositoryModuleClosure1x56 : (Scope, ParametersHolder) -> Repository56 {
    /**
     * Every call constructs a new Repository56 with nothing resolved from the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository56 = Repository56()
}
