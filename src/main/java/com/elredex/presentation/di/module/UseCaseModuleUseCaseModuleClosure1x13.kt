/*
 * Creates CheckAuthorizationUseCase with the scope's AuthorizationRepository. The lookup runs
 * inside invoke, so a missing binding surfaces only when this use case is actually requested, not
 * when the object is loaded.
 */
package com.elredex.presentation.di.module

import app.authorization.AuthorizationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import authorizationusecase.CheckAuthorizationUseCase

internal object UseCaseModuleUseCaseModuleClosure1x13 : Lambda<CheckAuthorizationUseCase>(2), Function2<Scope, ParametersHolder, CheckAuthorizationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckAuthorizationUseCase {
        return CheckAuthorizationUseCase(scope.get(null, AuthorizationRepository::class, null))
    }
}
