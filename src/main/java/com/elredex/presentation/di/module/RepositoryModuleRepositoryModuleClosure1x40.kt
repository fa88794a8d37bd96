/*
 * Koin definition producing a LogEventDispatcher that needs nothing from the container.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import logging.LogEventDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for LogEventDispatcher
 */
internal object RepositoryModuleRepositoryModuleClosure1x40 :
    Lambda<LogEventDispatcher>(2), Function2<Scope, ParametersHolder, LogEventDispatcher> {

    /**
     * Calls the no-argument constructor and ignores both scope and parameters, so each call
     * produces a new dispatcher.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogEventDispatcher =
        LogEventDispatcher()
}
