/*
 * Builds GetActiveAccountUseCase from the AccountRepository2 resolved in the supplied scope. The
 * account definitions in this package, including the cached and all-accounts variants, all share
 * that single repository type.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accounts.GetActiveAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x18 : Lambda<GetActiveAccountUseCase>(2), Function2<Scope, ParametersHolder, GetActiveAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetActiveAccountUseCase {
        return GetActiveAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
