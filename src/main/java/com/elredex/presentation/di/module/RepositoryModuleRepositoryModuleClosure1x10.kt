package com.elredex.presentation.di.module

import clientinfo.ClientInfoProvider
import app.preferences.LocalePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.analytics.DefaultPreference
import analytics2.AnalyticsTracker
import app.data.trading.UserRepository

internal object RepositoryModuleRepositoryModuleClosure1x10 : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = AnalyticsTracker(
        accountRepository = scope.get(clazz = UserRepository::class),
        deviceInfoProvider = scope.get(clazz = ClientInfoProvider::class),
        locale = scope.get(clazz = LocalePreferences::class),
        analyticsPreference = scope.get(clazz = DefaultPreference::class)
    )
}
