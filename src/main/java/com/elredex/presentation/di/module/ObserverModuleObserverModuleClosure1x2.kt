/*
 * Supplies Koin with a UserBannerObserver built from the SocketEventBus resolved in the calling
 * scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SocketEventBus

internal object ObserverModuleObserverModuleClosure1x2 : Lambda<UserBannerObserver>(2),
    (Scope, ParametersHolder) -> UserBannerObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserBannerObserver {
        // This observer depends on SocketEventBus, which ObserverModuleObserverModuleClosure1x1
        // constructs, rather than on SocketUpdateSender.
        return UserBannerObserver(scope.get(null, SocketEventBus::class, null) as SocketEventBus)
    }
}
