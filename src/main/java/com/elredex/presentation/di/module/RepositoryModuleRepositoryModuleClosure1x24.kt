package com.elredex.presentation.di.module

import app.callbacks.CountryDao
import countrylocal.CountryLocalSource
import countrylocal.CountryLocalSourceImpl
import countrymapper.CountryNameMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x24 : Function2<Scope, ParametersHolder, CountryLocalSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryLocalSource = CountryLocalSourceImpl(
        dao = scope.get(clazz = CountryDao::class),
        countryNameMapper = scope.get(clazz = CountryNameMapper::class)
    )
}
