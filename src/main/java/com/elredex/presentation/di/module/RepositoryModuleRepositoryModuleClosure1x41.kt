/*
 * Koin definition producing a LogEventBuffer with no dependencies.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import logging.LogEventBuffer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for LogEventBuffer
 */
internal object RepositoryModuleRepositoryModuleClosure1x41 :
    Lambda<LogEventBuffer>(2), Function2<Scope, ParametersHolder, LogEventBuffer> {

    /**
     * Both scope and parameters are ignored, and each call constructs a fresh LogEventBuffer.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogEventBuffer =
        LogEventBuffer()
}
