package com.elredex.presentation.di.module

import eventbus.EventBus
import app.data.calendar.EventBusEmitter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definition that binds [EventBus] to an [EventBusEmitter]. */
internal object RepositoryModuleRepositoryModuleClosure1x57 : (Scope, ParametersHolder) -> EventBus {
    /**
     * Returns the emitter typed as EventBus, so consumers see only the EventBus contract, never
     * the emitter type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBus = EventBusEmitter()
}
