/*
 * Koin definition for UpdateUserDataUseCase: invoke resolves UserRepository from the supplied
 * scope without a qualifier and constructs the use case with it on every call.
 */
package com.elredex.presentation.di.module

import app.data.trading.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userupdate.UpdateUserDataUseCase

internal object UseCaseModuleUseCaseModuleClosure1x31 : Lambda<UpdateUserDataUseCase>(2), Function2<Scope, ParametersHolder, UpdateUserDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateUserDataUseCase {
        return UpdateUserDataUseCase(scope.get(null, UserRepository::class, null))
    }
}
