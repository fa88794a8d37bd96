package com.elredex.presentation.di.module

import configmapping.ConfigMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definition that creates the config mapper. */
internal object RepositoryModuleRepositoryModuleClosure1x53 : (Scope, ParametersHolder) -> ConfigMapper {
    /**
     * Reads nothing from the scope and ignores parameters; ConfigRepositoryImpl resolves this
     * mapper, so it must stay registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigMapper = ConfigMapper()
}
