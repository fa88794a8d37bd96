/*
 * Koin definition producing an AccountRepository2 as an AccountRepository, which joins the remote
 * account source, three mappers, a preference store and a shared update holder.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository
import data.repository.account.AccountRepository2
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSource
import app.data.analytics.DefaultPreference
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.payments.SharedUpdatesHolder

/**
 * Definition for AccountRepository2
 */
internal object RepositoryModuleRepositoryModuleClosure1x5 :
    Lambda<AccountRepository2>(2), Function2<Scope, ParametersHolder, AccountRepository2> {

    /**
     * Six dependencies are resolved by type in the order written. AccountRemoteSource,
     * AccountMapper, AccountsTypesMapper and CreateWelcomeAccountMapper come from definitions in
     * this package. A missing definition for any of the six makes scope.get throw before the
     * repository exists. SharedUpdatesHolder is passed under the name accountGlobalObserver.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository2 =
        AccountRepository(
            accountRemote = scope.get<AccountRemoteSource>(),
            accountMapper = scope.get<AccountMapper>(),
            accountsTypesMapper = scope.get<AccountsTypesMapper>(),
            generateCreateWelcomeAccountAnswerRemoteMapper = scope.get<CreateWelcomeAccountMapper>(),
            defaultPreference = scope.get<DefaultPreference>(),
            accountGlobalObserver = scope.get<SharedUpdatesHolder>()
        )
}
