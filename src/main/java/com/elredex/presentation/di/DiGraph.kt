/*
 * Starts Koin once with the application context and every module the app defines, with the feature
 * modules spread in from an array.
 */
package com.elredex.presentation.di

import android.content.Context
import com.elredex.presentation.di.module.appModule
import com.elredex.presentation.di.module.databaseModule
import com.elredex.presentation.di.module.featureModules
import com.elredex.presentation.di.module.helperModule
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.di.module.observerModule
import com.elredex.presentation.di.module.repositoryModule
import com.elredex.presentation.di.module.useCaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

internal object DiGraph {

    /**
     * Singles are created on first request, so dependencies between modules need not follow this
     * order.
     */
    internal val diModules = listOf(
        appModule,
        databaseModule,
        networkModule,
        repositoryModule,
        useCaseModule,
        *featureModules,
        helperModule,
        observerModule
    )

    fun start(context: Context) {
        startKoin {
            androidContext(context)
            // Calling start again while Koin is running throws, so it belongs in one-time
            // application setup.
            modules(diModules)
        }
    }

}
