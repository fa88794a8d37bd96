/*
 * Supplies GetLicenseByLicenseKeyUseCase to Koin, constructing it with the
 * CountryRepositoryContract resolved from the scope. This is the same dependency type that is
 * given to GetAvailableCountriesUseCase.
 */
package com.elredex.presentation.di.module

import app.country.repository.CountryRepositoryContract
import license.GetLicenseByLicenseKeyUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x2 : Lambda<GetLicenseByLicenseKeyUseCase>(2), Function2<Scope, ParametersHolder, GetLicenseByLicenseKeyUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLicenseByLicenseKeyUseCase {
        return GetLicenseByLicenseKeyUseCase(scope.get(null, CountryRepositoryContract::class, null))
    }
}
