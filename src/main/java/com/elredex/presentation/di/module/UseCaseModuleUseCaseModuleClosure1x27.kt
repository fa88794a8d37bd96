/*
 * Supplies GetUserUseCase to Koin, wrapping the UserRepository taken from the calling scope. The
 * same repository type also feeds the clear-data and update-user definitions.
 */
package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import app.userdata.GetUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x27 : Lambda<GetUserUseCase>(2), Function2<Scope, ParametersHolder, GetUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserUseCase {
        return GetUserUseCase(scope.get(null, UserRepository::class, null))
    }
}
