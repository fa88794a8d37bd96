/*
 * Koin definition producing GetActiveCachedAccountUseCase. Its invoke takes AccountRepository2
 * from the scope without a qualifier, so whichever unqualified binding of that type exists is the
 * one injected.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import he.GetActiveCachedAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x19 : Lambda<GetActiveCachedAccountUseCase>(2), Function2<Scope, ParametersHolder, GetActiveCachedAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetActiveCachedAccountUseCase {
        return GetActiveCachedAccountUseCase(scope.get(null, AccountRepository2::class, null))
    }
}
