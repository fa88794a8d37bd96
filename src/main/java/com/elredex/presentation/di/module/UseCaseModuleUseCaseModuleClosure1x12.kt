/*
 * Produces GetAuthorizationTokenUseCase from the AuthorizationRepository found in the supplied
 * Koin scope. The object declares no fields, so the repository passed to the constructor is the
 * only thing each call brings in.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.GetAuthorizationTokenUseCase

internal object UseCaseModuleUseCaseModuleClosure1x12 : Lambda<GetAuthorizationTokenUseCase>(2), Function2<Scope, ParametersHolder, GetAuthorizationTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAuthorizationTokenUseCase {
        return GetAuthorizationTokenUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
