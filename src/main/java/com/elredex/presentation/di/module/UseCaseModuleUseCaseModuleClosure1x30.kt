/*
 * Supplies GetSsoSpaUseCase to Koin using SsoRepository from the calling scope. Unlike the other
 * two SPA definitions, it does not take ConfigRepository.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import spa.GetSsoSpaUseCase
import ssorepository.SsoRepository

internal object UseCaseModuleUseCaseModuleClosure1x30 : Lambda<GetSsoSpaUseCase>(2), Function2<Scope, ParametersHolder, GetSsoSpaUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSsoSpaUseCase {
        return GetSsoSpaUseCase(scope.get(null, SsoRepository::class, null))
    }
}
