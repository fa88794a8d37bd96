/*
 * Builds an AccountMainObserver for Koin from the SharedUpdatesHolder that the supplied scope
 * resolves.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.AccountMainObserver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

internal object ObserverModuleObserverModuleClosure1x8 : Lambda<AccountMainObserver>(2),
    (Scope, ParametersHolder) -> AccountMainObserver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AccountMainObserver {
        // Resolution uses no qualifier and no parameters, and throws if no SharedUpdatesHolder
        // definition is available.
        return AccountMainObserver(scope.get(null, SharedUpdatesHolder::class, null) as SharedUpdatesHolder)
    }
}
