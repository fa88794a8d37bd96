/*
 * Koin definition producing a DeviceInfoSource with no dependencies.
 */
package com.elredex.presentation.di.module

import device.DeviceInfoSource
import device.DeviceInfoSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for DeviceInfoSource
 */
internal object RepositoryModuleRepositoryModuleClosure1x39 :
    Lambda<DeviceInfoSource>(2), Function2<Scope, ParametersHolder, DeviceInfoSource> {

    /**
     * DeviceInfoSourceImpl takes no constructor arguments, so neither scope nor parameters is
     * used. Each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfoSource =
        DeviceInfoSourceImpl()
}
