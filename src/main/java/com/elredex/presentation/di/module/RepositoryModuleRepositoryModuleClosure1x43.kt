/*
 * Koin definition exposing ChangePasswordRequestMapper to the container.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.passwordrecovery.ChangePasswordRequestMapper

/**
 * Definition for ChangePasswordRequestMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x43 :
    Lambda<ChangePasswordRequestMapper>(2), Function2<Scope, ParametersHolder, ChangePasswordRequestMapper> {

    /**
     * There is no constructor call here: the name refers to a declared object, so every call
     * returns that same instance. Scope and parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordRequestMapper =
        ChangePasswordRequestMapper
}
