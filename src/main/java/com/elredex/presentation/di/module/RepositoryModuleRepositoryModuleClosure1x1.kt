package com.elredex.presentation.di.module

import app.country.repository.CountryRepository
import country.CountryRepositoryImpl
import countrylocal.CountryLocalSource
import countrymapper.CountryFilter
import countrymapper.CountryMapper
import countryremote.CountryRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x1 : Function2<Scope, ParametersHolder, CountryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryRepository = CountryRepositoryImpl(
        localSource = scope.get(clazz = CountryLocalSource::class),
        remoteSource = scope.get(clazz = CountryRemoteSource::class),
        mapper = scope.get(clazz = CountryMapper::class),
        filter = scope.get(clazz = CountryFilter::class)
    )
}
