/*
 * Koin definition producing the AccountsTypesMapper that the AccountRepository definition
 * resolves.
 */
package com.elredex.presentation.di.module

import accountmapper.AccountsTypesMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for AccountsTypesMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x51 :
    Lambda<AccountsTypesMapper>(2), Function2<Scope, ParametersHolder, AccountsTypesMapper> {

    /**
     * Built with no arguments, so neither scope nor parameters is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsTypesMapper =
        AccountsTypesMapper()
}
