package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accountusecases.CreateDemoAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x42 : Lambda<CreateDemoAccountUseCase>(2), Function2<Scope, ParametersHolder, CreateDemoAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateDemoAccountUseCase {
        return CreateDemoAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
