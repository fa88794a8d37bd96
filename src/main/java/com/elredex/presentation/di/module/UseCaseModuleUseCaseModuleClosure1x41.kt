package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accounts.GetAllAccountsTypesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x41 : Lambda<GetAllAccountsTypesUseCase>(2), Function2<Scope, ParametersHolder, GetAllAccountsTypesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAllAccountsTypesUseCase {
        return GetAllAccountsTypesUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
