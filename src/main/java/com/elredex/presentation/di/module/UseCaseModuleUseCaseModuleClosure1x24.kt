/*
 * Builds account.GenerateCreateWelcomeAccountCodeUseCase, imported under the alias
 * GetAccountDetailsUseCase. Every use of that name in this file, including the return type,
 * therefore means the welcome-code class; its single dependency is the scope's AccountRepository2.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import account.GenerateCreateWelcomeAccountCodeUseCase as GetAccountDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x24 : Lambda<GetAccountDetailsUseCase>(2), Function2<Scope, ParametersHolder, GetAccountDetailsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAccountDetailsUseCase {
        return GetAccountDetailsUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
