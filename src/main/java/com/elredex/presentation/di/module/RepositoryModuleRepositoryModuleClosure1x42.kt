/*
 * Koin definition producing a LogEventStore with no dependencies.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import logging.LogEventStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for LogEventStore
 */
internal object RepositoryModuleRepositoryModuleClosure1x42 :
    Lambda<LogEventStore>(2), Function2<Scope, ParametersHolder, LogEventStore> {

    /**
     * Neither scope nor parameters is read, and every call constructs a new LogEventStore.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogEventStore =
        LogEventStore()
}
