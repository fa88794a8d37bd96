package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.request.SocketRequestHelper

internal object RepositoryModuleRepositoryModuleClosure1x18 : Function2<Scope, ParametersHolder, SocketRequestHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketRequestHelper = SocketRequestHelper()
}
