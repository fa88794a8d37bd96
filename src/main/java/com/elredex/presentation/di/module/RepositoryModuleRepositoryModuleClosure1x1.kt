package com.elredex.presentation.di.module

import app.country.repository.CountryRepository
import app.country.cache.CountryCache
import app.country.mapper.CountryRemoteMapper
import app.country.mapper.LicensesRemoteMapper
import app.country.remote.CountryRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x1 : Function2<Scope, ParametersHolder, CountryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryRepository = CountryRepository(
        countryCache = CountryCache(),
        countryRemote = scope.get(clazz = CountryRemoteDataSource::class),
        countryRemoteMapper = CountryRemoteMapper(),
        licensesRemoteMapper = LicensesRemoteMapper()
    )
}
