/*
 * Creates GetFullSpaUseCase with the ConfigRepository resolved from the given scope, producing one
 * new instance per invoke. It shares that dependency type with the external variant.
 */
package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import spa.GetFullSpaUseCase

internal object UseCaseModuleUseCaseModuleClosure1x28 : Lambda<GetFullSpaUseCase>(2), Function2<Scope, ParametersHolder, GetFullSpaUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetFullSpaUseCase {
        return GetFullSpaUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
