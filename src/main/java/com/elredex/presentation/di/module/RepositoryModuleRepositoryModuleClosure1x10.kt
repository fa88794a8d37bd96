package com.elredex.presentation.di.module

import client.AmplitudeClient
import app.preferences.LocalePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.analytics.DefaultPreference
import analytics2.AnalyticsTracker
import app.data.trading.UserRepository

internal object RepositoryModuleRepositoryModuleClosure1x10 : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = AnalyticsTracker(
        userRepository = scope.get(clazz = UserRepository::class),
        amplitude = scope.get(clazz = AmplitudeClient::class),
        localeHelper = scope.get(clazz = LocalePreferences::class),
        defaultPreference = scope.get(clazz = DefaultPreference::class)
    )
}
