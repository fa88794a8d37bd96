package com.elredex.presentation.di.module

import clientinfo.ClientInfoSource
import clientinfo.ClientInfoSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for ClientInfoSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x38 :
    Lambda<ClientInfoSource>(2), Function2<Scope, ParametersHolder, ClientInfoSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientInfoSource =
        ClientInfoSourceImpl(scope.get<d4.b_2>())
}
