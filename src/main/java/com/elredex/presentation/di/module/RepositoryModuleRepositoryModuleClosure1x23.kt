package com.elredex.presentation.di.module

import app.melverel.MelveRelRepository
import app.melverel.MelveRelRepositoryImpl
import candleshistoryremote.MelveRelRemote
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x23 : Function2<Scope, ParametersHolder, MelveRelRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MelveRelRepository = MelveRelRepositoryImpl(
        remote = scope.get(clazz = MelveRelRemote::class)
    )
}
