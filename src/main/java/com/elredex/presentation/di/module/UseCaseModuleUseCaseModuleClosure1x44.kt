package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import usecases.GetAccountByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x44 : Lambda<GetAccountByIdUseCase>(2), Function2<Scope, ParametersHolder, GetAccountByIdUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAccountByIdUseCase {
        return GetAccountByIdUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
