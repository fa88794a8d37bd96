/*
 * Hands Koin a creation function that builds UserRepositoryImpl from six collaborators looked up
 * in the calling scope and exposes it only as UserRepository.
 */
package com.elredex.presentation.di.module

import datetime.DateTimeHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.analytics.DefaultPreference
import userremote.UserRemoteDataSource
import app.data.payments.SocketEventBus
import app.data.trading.UserRepository
import app.data.trading.UserRepositoryImpl
import app.data.settings.UserModelMapper
import app.data.security.VerificationStateProvider

/** Koin single definition that builds the user repository from its dependencies. */
internal object RepositoryModuleRepositoryModuleClosure1x6 : (Scope, ParametersHolder) -> UserRepository {
    /**
     * Each scope.get resolves by type, so a missing definition for any of these six types makes
     * creation fail. The order must match the constructor's parameter order. Caller parameters are
     * not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository =
        UserRepositoryImpl(
            scope.get<UserRemoteDataSource>(),
            scope.get<UserModelMapper>(),
            scope.get<DefaultPreference>(),
            scope.get<SocketEventBus>(),
            scope.get<DateTimeHelper>(),
            scope.get<VerificationStateProvider>()
        )
}
