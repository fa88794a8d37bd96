package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import app.authorization.AuthorizationRepositoryImpl
import analytics.dispatch.AnalyticsHandler
import app.remote.ApiGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.passwordrecovery.ChangePasswordHolder
import app.passwordrecovery.ChangePasswordRequestMapper
import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository
import app.data.settings.UserModelMapper

internal object RepositoryModuleRepositoryModuleClosure1x2 : Function2<Scope, ParametersHolder, AuthorizationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationRepository = AuthorizationRepositoryImpl(
        authorizationRemote = scope.get(clazz = ApiGateway::class),
        defaultPreference = scope.get(clazz = DefaultPreference::class),
        userRepository = scope.get(clazz = UserRepository::class),
        userMapper = scope.get(clazz = UserModelMapper::class),
        passwordRemoteMapper = scope.get(clazz = ChangePasswordRequestMapper::class),
        passwordAnswerRemoteMapper = scope.get(clazz = ChangePasswordHolder::class),
        analyticsRepository = scope.get(clazz = AnalyticsHandler::class)
    )
}
