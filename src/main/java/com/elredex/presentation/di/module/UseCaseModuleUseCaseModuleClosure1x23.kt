/*
 * Koin definition for GetInstrumentsForSelectedAccountUseCase. Its invoke resolves
 * AccountRepository2 from the supplied scope and passes it as the sole constructor argument, and
 * the object itself captures nothing.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import instruments.GetInstrumentsForSelectedAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x23 : Lambda<GetInstrumentsForSelectedAccountUseCase>(2), Function2<Scope, ParametersHolder, GetInstrumentsForSelectedAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetInstrumentsForSelectedAccountUseCase {
        return GetInstrumentsForSelectedAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
