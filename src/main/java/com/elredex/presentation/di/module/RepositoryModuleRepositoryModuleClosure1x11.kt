package com.elredex.presentation.di.module

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.analytics.DefaultPreference
import analytics2.FirebaseTracker
import app.data.trading.UserRepository

internal object RepositoryModuleRepositoryModuleClosure1x11 : Function2<Scope, ParametersHolder, FirebaseTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseTracker = FirebaseTracker(
        userRepository = scope.get(clazz = UserRepository::class),
        firebaseAnalytics = scope.get(clazz = FirebaseAnalytics::class),
        defaultPreference = scope.get(clazz = DefaultPreference::class)
    )
}
