/*
 * Koin definition producing a ChangePasswordHolder without any dependencies.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.passwordrecovery.ChangePasswordHolder

/**
 * Definition for ChangePasswordHolder
 */
internal object RepositoryModuleRepositoryModuleClosure1x44 :
    Lambda<ChangePasswordHolder>(2), Function2<Scope, ParametersHolder, ChangePasswordHolder> {

    /**
     * Unlike the mapper definition beside it, this one calls a constructor, so each call of invoke
     * creates a separate holder.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordHolder =
        ChangePasswordHolder()
}
