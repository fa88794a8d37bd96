/*
 * Koin definition for GetAvailableCountriesUseCase. It is a stateless object with the (Scope,
 * ParametersHolder) signature, and its invoke looks up CountryRepositoryContract in the calling
 * scope and builds a new use case around it on every call.
 */
package com.elredex.presentation.di.module

import app.country.repository.CountryRepositoryContract
import countryusecase.GetAvailableCountriesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x1 : Lambda<GetAvailableCountriesUseCase>(2), Function2<Scope, ParametersHolder, GetAvailableCountriesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAvailableCountriesUseCase {
        return GetAvailableCountriesUseCase(scope.get(null, CountryRepositoryContract::class, null))
    }
}
