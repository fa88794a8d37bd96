package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository
import settings.SettingsRepositoryImpl
import settingslocal.SettingsLocalSource
import settingsremote.SettingsRemoteSource

internal object RepositoryModuleRepositoryModuleClosure1x16 : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository = SettingsRepositoryImpl(
        remoteSource = scope.get(clazz = SettingsRemoteSource::class),
        localSource = scope.get(clazz = SettingsLocalSource::class),
    )
}
