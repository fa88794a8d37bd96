/*
 * Koin definition producing the CreateWelcomeAccountMapper, which the AccountRepository definition
 * resolves as one of its dependencies.
 */
package com.elredex.presentation.di.module

import accountmapper.CreateWelcomeAccountMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for CreateWelcomeAccountMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x45 :
    Lambda<CreateWelcomeAccountMapper>(2), Function2<Scope, ParametersHolder, CreateWelcomeAccountMapper> {

    /**
     * Built with no arguments; scope and parameters are not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateWelcomeAccountMapper =
        CreateWelcomeAccountMapper()
}
