package com.elredex.presentation.di.module

import analytics.dispatch.AnalyticsDispatcher
import analytics.dispatch.AnalyticsHandler
import analytics.AnalyticsListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.AnalyticsTracker
import analytics2.AppsFlyerTracker
import analytics2.FirebaseTracker
import analytics2.MixpanelTracker
import analytics2.OneSignalTracker
import analytics2.SentryTracker

internal object RepositoryModuleRepositoryModuleClosure1x15 : Function2<Scope, ParametersHolder, AnalyticsHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsHandler = AnalyticsDispatcher(
        listOf<AnalyticsListener>(
            scope.get(clazz = AppsFlyerTracker::class),
            scope.get(clazz = FirebaseTracker::class),
            scope.get(clazz = AnalyticsTracker::class),
            scope.get(clazz = MixpanelTracker::class),
            scope.get(clazz = OneSignalTracker::class),
            scope.get(clazz = SentryTracker::class),
        )
    )
}
