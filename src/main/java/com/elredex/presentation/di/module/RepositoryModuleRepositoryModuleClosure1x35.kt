/*
 * Koin definition producing a ProfileRepository that depends on the account repository and locale
 * preferences rather than directly on a network client.
 */
package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.LocalePreferences
import profile.ProfileRepository
import profile.ProfileRepositoryImpl

/**
 * Definition for ProfileRepository
 */
internal object RepositoryModuleRepositoryModuleClosure1x35 :
    Lambda<ProfileRepository>(2), Function2<Scope, ParametersHolder, ProfileRepository> {

    /**
     * AccountRepository2 is itself built by the AccountRepository definition in this package, so
     * resolving it here also resolves that repository's six dependencies. Both arguments are
     * passed by name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepository =
        ProfileRepositoryImpl(
            accountRepository = scope.get<AccountRepository2>(),
            localePreferences = scope.get<LocalePreferences>()
        )
}
