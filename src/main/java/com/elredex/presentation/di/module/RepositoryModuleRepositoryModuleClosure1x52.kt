/*
 * Koin definition producing a UserModelMapper, whose only dependency is a DateTimeHelper.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.settings.UserModelMapper
import datetime.DateTimeHelper

/**
 * Definition for UserModelMapper
 */
internal object RepositoryModuleRepositoryModuleClosure1x52 :
    Lambda<UserModelMapper>(2), Function2<Scope, ParametersHolder, UserModelMapper> {

    /**
     * DateTimeHelper is resolved by type from scope and passed by name. If it is not registered,
     * scope.get throws, and parameters is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserModelMapper =
        UserModelMapper(dateTimeHelper = scope.get<DateTimeHelper>())
}
