/*
 * Koin definition for ClearUserDataUseCase, the only definition in this package with more than one
 * dependency, built from UserRepository, DefaultPreference and AccountRepository2.
 */
package com.elredex.presentation.di.module

import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository
import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import app.userdata.ClearUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x26 : Lambda<ClearUserDataUseCase>(2), Function2<Scope, ParametersHolder, ClearUserDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearUserDataUseCase {
        // The three lookups run left to right in constructor-argument order, so if any of them
        // fails, construction stops and no use case is returned.
        return ClearUserDataUseCase(scope.get(null, UserRepository::class, null), scope.get(null, DefaultPreference::class, null), scope.get(null, AccountRepository2::class, null))
    }
}
