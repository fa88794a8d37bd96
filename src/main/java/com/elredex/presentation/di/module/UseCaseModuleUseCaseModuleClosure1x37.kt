package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import accounts.SetActiveAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x37 : Lambda<SetActiveAccountUseCase>(2), Function2<Scope, ParametersHolder, SetActiveAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetActiveAccountUseCase {
        return SetActiveAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
