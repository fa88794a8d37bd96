package com.elredex.presentation.di.module

import config.ConfigSource
import config.ConfigSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for ConfigSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x34 :
    Lambda<ConfigSource>(2), Function2<Scope, ParametersHolder, ConfigSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigSource =
        ConfigSourceImpl(scope.get<d4.b_2>())
}
