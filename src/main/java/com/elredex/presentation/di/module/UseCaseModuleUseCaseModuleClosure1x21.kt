/*
 * Koin definition for GetCachedAllAccountsUseCase, fed the unqualified AccountRepository2 from the
 * calling scope. Any failure in that lookup propagates out of invoke to whoever requested the use
 * case.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import he.GetCachedAllAccountsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x21 : Lambda<GetCachedAllAccountsUseCase>(2), Function2<Scope, ParametersHolder, GetCachedAllAccountsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCachedAllAccountsUseCase {
        return GetCachedAllAccountsUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
