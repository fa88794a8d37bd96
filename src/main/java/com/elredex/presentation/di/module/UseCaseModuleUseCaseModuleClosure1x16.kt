/*
 * Supplies GetAuthorizationDetailsUseCase to Koin by fetching AuthorizationRepository from the
 * calling scope. The object keeps no state between calls, so each call yields a separate use case
 * over whatever repository the scope resolves.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.GetAuthorizationDetailsUseCase

internal object UseCaseModuleUseCaseModuleClosure1x16 : Lambda<GetAuthorizationDetailsUseCase>(2), Function2<Scope, ParametersHolder, GetAuthorizationDetailsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAuthorizationDetailsUseCase {
        return GetAuthorizationDetailsUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
