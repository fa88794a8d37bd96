/*
 * Koin definition producing the AccountMapper that the AccountRepository definition resolves.
 */
package com.elredex.presentation.di.module

import accountmapper.AccountMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for AccountMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x49 :
    Lambda<AccountMapper>(2), Function2<Scope, ParametersHolder, AccountMapper> {

    /**
     * No dependencies are resolved, and each call returns a new AccountMapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountMapper =
        AccountMapper()
}
