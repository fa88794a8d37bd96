/*
 * Hands Koin a creation function that ignores its scope and parameters.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository55.Repository55

/** Koin single definition that creates [Repository55] without dependencies. */
internal object RepositoryModuleRepositoryModuleClosure1x55 : (Scope, ParametersHolder) -> Repository55 {
    /**
     * Every call constructs a new Repository55 with nothing resolved from the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository55 = Repository55()
}
