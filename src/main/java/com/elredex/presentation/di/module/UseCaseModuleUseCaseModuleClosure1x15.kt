/*
 * Resolves AuthorizationRepository from the given scope, unqualified, and passes it to
 * RevokeAuthorizationUseCase. The same repository type backs the status, token, check, refresh,
 * details and logout definitions in this package.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.RevokeAuthorizationUseCase

internal object UseCaseModuleUseCaseModuleClosure1x15 : Lambda<RevokeAuthorizationUseCase>(2), Function2<Scope, ParametersHolder, RevokeAuthorizationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RevokeAuthorizationUseCase {
        return RevokeAuthorizationUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
