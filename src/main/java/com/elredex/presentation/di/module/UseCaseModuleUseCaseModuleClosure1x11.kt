/*
 * Koin definition function for GetAuthorizationStatusUseCase. Its invoke resolves the
 * AuthorizationRepository bound in the given scope and wraps it, so that repository must be
 * available before this use case is first requested.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.GetAuthorizationStatusUseCase

internal object UseCaseModuleUseCaseModuleClosure1x11 : Lambda<GetAuthorizationStatusUseCase>(2), Function2<Scope, ParametersHolder, GetAuthorizationStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAuthorizationStatusUseCase {
        return GetAuthorizationStatusUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
