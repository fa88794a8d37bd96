package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import usecases.ChangeLeverageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x48 : Lambda<ChangeLeverageUseCase>(2), Function2<Scope, ParametersHolder, ChangeLeverageUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeLeverageUseCase {
        return ChangeLeverageUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
