package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.SentryTracker
import app.data.trading.UserRepository

internal object RepositoryModuleRepositoryModuleClosure1x14 : Function2<Scope, ParametersHolder, SentryTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SentryTracker = SentryTracker(
        userRepository = scope.get(clazz = UserRepository::class)
    )
}
