package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.OneSignalTracker
import app.data.trading.UserRepository

internal object RepositoryModuleRepositoryModuleClosure1x13 : Function2<Scope, ParametersHolder, OneSignalTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneSignalTracker = OneSignalTracker(
        userRepository = scope.get(clazz = UserRepository::class)
    )
}
