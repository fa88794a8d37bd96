/*
 * Produces GetCurrentTradeTokenUseCase by handing it the scope's AccountRepository2. Its
 * dependency is AccountRepository2, not AuthorizationRepository, which is what
 * GetAuthorizationTokenUseCase receives.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accountusecases.GetCurrentTradeTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x22 : Lambda<GetCurrentTradeTokenUseCase>(2), Function2<Scope, ParametersHolder, GetCurrentTradeTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCurrentTradeTokenUseCase {
        return GetCurrentTradeTokenUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
