package com.elredex.presentation.di.module

import datetime.DateTimeHelper
import ud.EconomicCalendarRepository
import ud.EconomicCalendarSource
import economiccalendarcache.EconomicCalendarCache
import economiccalendarremote.EconomicCalendarRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x21 : Function2<Scope, ParametersHolder, EconomicCalendarSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EconomicCalendarSource = EconomicCalendarRepository(
        marketsRemote = scope.get(clazz = EconomicCalendarRemoteSource::class),
        dateTimeHelper = scope.get(clazz = DateTimeHelper::class),
        mapper = scope.get(clazz = EconomicCalendarCache::class)
    )
}
