package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accounts.GetAccountReferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x40 : Lambda<GetAccountReferencesUseCase>(2), Function2<Scope, ParametersHolder, GetAccountReferencesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAccountReferencesUseCase {
        return GetAccountReferencesUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
