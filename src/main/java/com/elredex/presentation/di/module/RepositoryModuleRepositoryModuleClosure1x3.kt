/*
 * Koin definition that builds the NotificationRepository from a remote source and a preference
 * store, both resolved from the same scope.
 */
package com.elredex.presentation.di.module

import app.data.analytics.DefaultPreference
import kotlin.jvm.internal.Lambda
import notification.NotificationRepository
import notification.NotificationRepositoryImpl
import notificationremote.NotificationRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for NotificationRepository
 */
internal object RepositoryModuleRepositoryModuleClosure1x3 :
    Lambda<NotificationRepository>(2), Function2<Scope, ParametersHolder, NotificationRepository> {

    /**
     * Both arguments come from scope.get by type, in the order written. If either type has no
     * definition, Koin throws and nothing is built. The parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository =
        NotificationRepositoryImpl(
            remoteSource = scope.get<NotificationRemoteSource>(),
            defaultPreference = scope.get<DefaultPreference>()
        )
}
