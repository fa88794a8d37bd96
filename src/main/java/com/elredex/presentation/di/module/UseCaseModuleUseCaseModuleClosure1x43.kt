package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accountusecases.CreateRealAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x43 : Lambda<CreateRealAccountUseCase>(2), Function2<Scope, ParametersHolder, CreateRealAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateRealAccountUseCase {
        return CreateRealAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
