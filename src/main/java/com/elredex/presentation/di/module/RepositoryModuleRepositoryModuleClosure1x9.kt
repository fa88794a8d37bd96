/*
 * Hands Koin a creation function that builds an AppsFlyerTracker from the Android Context, the
 * user repository, AppsFlyerLib and the default preference.
 */
package com.elredex.presentation.di.module

import android.content.Context
import com.appsflyer.AppsFlyerLib
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.analytics.DefaultPreference
import analytics2.AppsFlyerTracker
import app.data.trading.UserRepository

/** Koin single definition that builds the AppsFlyer tracker. */
internal object RepositoryModuleRepositoryModuleClosure1x9 : (Scope, ParametersHolder) -> AppsFlyerTracker {
    /**
     * Looking up UserRepository runs that repository's own definition, so the tracker can only be
     * created once all of its dependencies resolve.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppsFlyerTracker =
        AppsFlyerTracker(
            scope.get<Context>(),
            scope.get<UserRepository>(),
            scope.get<AppsFlyerLib>(),
            scope.get<DefaultPreference>()
        )
}
