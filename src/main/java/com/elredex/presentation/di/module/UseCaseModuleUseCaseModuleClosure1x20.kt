/*
 * Constructs GetAllAccountsUseCase with the AccountRepository2 bound in the requesting scope. Each
 * invoke returns a new use case object, while the repository instance is whatever Koin resolves.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import he.GetAllAccountsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x20 : Lambda<GetAllAccountsUseCase>(2), Function2<Scope, ParametersHolder, GetAllAccountsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAllAccountsUseCase {
        return GetAllAccountsUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
