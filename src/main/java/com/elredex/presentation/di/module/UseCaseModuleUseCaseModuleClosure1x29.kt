/*
 * Koin definition for GetFullExternalSpaUseCase. Its invoke takes the unqualified ConfigRepository
 * from the scope, the same type GetFullSpaUseCase receives, and returns a fresh use case.
 */
package com.elredex.presentation.di.module

import app.config.repository.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import spa.GetFullExternalSpaUseCase

internal object UseCaseModuleUseCaseModuleClosure1x29 : Lambda<GetFullExternalSpaUseCase>(2), Function2<Scope, ParametersHolder, GetFullExternalSpaUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetFullExternalSpaUseCase {
        return GetFullExternalSpaUseCase(scope.get(null, ConfigRepository::class, null))
    }
}
