package com.elredex.presentation

import analytics.AnalyticsUseCase
import analytics.dispatch.AnalyticsDispatcher
import analytics.dispatch.AnalyticsHandler
import app.config.repository.ConfigRepository
import app.data.calendar.EventBusEmitter
import app.data.market.PayloadSource
import app.data.market.RemotePayloadSource
import app.preferences.LocalePreferences
import app.socket.SocketRepositoryCallbacks
import com.elredex.presentation.di.module.RepositoryModuleRepositoryModuleClosure1x8
import com.elredex.presentation.di.module.appModule
import com.elredex.presentation.di.module.databaseModule
import com.elredex.presentation.di.module.featureModules
import com.elredex.presentation.di.module.helperModule
import com.elredex.presentation.di.module.networkModule
import config.DownloadConfigUseCase
import configmapping.ConfigMapper
import datetime.DateTimeHelper
import delay.DelayUseCase
import eventbus.EventBus
import java.lang.reflect.Proxy
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import socketusecases.StopSocketConnectionUseCase
import translation.TranslationMapper
import translationcache.TranslationCache

/**
 * The app's Koin graph for the start while DiGraph is out of the build: the app's modules that are in,
 * and, built as the repository and use-case modules build them, what the start needs of those.
 */
internal fun startAppGraph() {
    val noSocket = Proxy.newProxyInstance(SocketRepositoryCallbacks::class.java.classLoader, arrayOf(SocketRepositoryCallbacks::class.java)) { _, _, _ -> null }
        as SocketRepositoryCallbacks
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(appModule, databaseModule, networkModule, helperModule, *featureModules, module {
            single<EventBus> { EventBusEmitter() }
            single { DateTimeHelper() }
            single { LocalePreferences(get()) }
            single { TranslationCache(get()) }
            single { TranslationMapper() }
            single { ConfigMapper() }
            single<PayloadSource> { RemotePayloadSource(get(), get()) }
            single<ConfigRepository>(definition = RepositoryModuleRepositoryModuleClosure1x8)
            single<AnalyticsHandler> { AnalyticsDispatcher(emptyList()) }
            factory { DownloadConfigUseCase(get()) }
            factory { AnalyticsUseCase(get()) }
            factory { DelayUseCase() }
            factory { StopSocketConnectionUseCase(noSocket) }
        })
    }
}
