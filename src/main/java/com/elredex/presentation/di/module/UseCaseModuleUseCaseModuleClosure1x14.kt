/*
 * Koin definition that wraps the scope's AuthorizationRepository in a RefreshAuthorizationUseCase.
 * The object is a two-argument function, the arity stated by Lambda(2), so Koin can call it
 * directly with a scope and parameters.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.RefreshAuthorizationUseCase

internal object UseCaseModuleUseCaseModuleClosure1x14 : Lambda<RefreshAuthorizationUseCase>(2), Function2<Scope, ParametersHolder, RefreshAuthorizationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshAuthorizationUseCase {
        return RefreshAuthorizationUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
