/*
 * Creates GetPartnershipStatisticsUseCase from the scope's AccountRepository2. Like the other
 * account definitions, invoke performs one unqualified lookup and one constructor call, then
 * returns the result directly.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import usecases.GetPartnershipStatisticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x25 : Lambda<GetPartnershipStatisticsUseCase>(2), Function2<Scope, ParametersHolder, GetPartnershipStatisticsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPartnershipStatisticsUseCase {
        return GetPartnershipStatisticsUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
