package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accounts.UpdateAccountByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x45 : Lambda<UpdateAccountByIdUseCase>(2), Function2<Scope, ParametersHolder, UpdateAccountByIdUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateAccountByIdUseCase {
        return UpdateAccountByIdUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
