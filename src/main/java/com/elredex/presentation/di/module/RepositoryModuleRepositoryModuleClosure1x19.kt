package com.elredex.presentation.di.module

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payloadworker.PayloadDownloader

internal object RepositoryModuleRepositoryModuleClosure1x19 : Function2<Scope, ParametersHolder, PayloadDownloader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayloadDownloader = PayloadDownloader()
}
