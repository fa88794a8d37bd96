/*
 * Builds the Koin module for the app's network stack: an OkHttp client with a locale interceptor
 * and 60-second connect and read timeouts, used as both HTTP and WebSocket transport by two Apollo
 * GraphQL clients. Both clients take their server URL from Firebase Remote Config and share the
 * static headers and the server-date interceptor. The default client adds event-bus and Sentry
 * interceptors and automatic persisted queries. The named refresh-token client adds a
 * refresh-token authorization interceptor instead. As singletons, each client reads the URL once,
 * when first resolved.
 */
package com.elredex.presentation.di.module

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.HeadersInterceptor
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import datetime.DateTimeHelper
import eventbus.EventBus
import app.interceptor.AcceptLanguageInterceptor
import interceptor.EventBusInterceptor
import app.interceptor.RefreshTokenAuthorizationInterceptor
import app.interceptor.SentryInterceptor
import app.interceptor.ServerDateTimeInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.preferences.LocalePreferences
import util.userAgent
import java.util.concurrent.TimeUnit

const val APOLLO_REFRESH_TOKEN_CLIENT = "APOLLO_REFRESH_TOKEN_CLIENT"

/**
 * Level NONE means this interceptor logs nothing; being top-level, one instance is shared by every
 * OkHttp client built here.
 */
private val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

val networkModule = module {

    // As a factory, each get() builds a new OkHttpClient, so the two Apollo singletons do not
    // share one.
    factory { provideOkHttpClient(localePreferences = get()) }


    factory { provideBuildHeadersInterceptor() }

    single { provideApolloClient(okHttpClient = get(), eventBus = get(), dateTimeHelper = get(), buildHeadersInterceptor = get()) }

    single(named(APOLLO_REFRESH_TOKEN_CLIENT)) {
        provideRefreshTokenApolloClient(
            okHttpClient = get(),
            eventBus = get(),
            dateTimeHelper = get(),
            buildHeadersInterceptor = get(),
        )
    }
}

private fun provideApolloClient(
    okHttpClient: OkHttpClient,
    eventBus: EventBus,
    dateTimeHelper: DateTimeHelper,
    buildHeadersInterceptor: HeadersInterceptor,
) = ApolloClient.Builder().apply {
    serverUrl(Firebase.remoteConfig.getString("baseUrl"))
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
    addHttpInterceptor(buildHeadersInterceptor)
    // Registered with addInterceptor, so it wraps GraphQL operations rather than raw HTTP calls
    // like its neighbours.
    addInterceptor(EventBusInterceptor(eventBus))
    addHttpInterceptor(ServerDateTimeInterceptor(dateTimeHelper))
    addHttpInterceptor(SentryInterceptor())
    enableAutoPersistedQueries(true)
}.build()

private fun provideRefreshTokenApolloClient(
    okHttpClient: OkHttpClient,
    eventBus: EventBus,
    dateTimeHelper: DateTimeHelper,
    buildHeadersInterceptor: HeadersInterceptor,
) = ApolloClient.Builder().apply {
    serverUrl(Firebase.remoteConfig.getString("baseUrl"))
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
    addHttpInterceptor(buildHeadersInterceptor)
    addHttpInterceptor(RefreshTokenAuthorizationInterceptor(eventBus))
    addHttpInterceptor(ServerDateTimeInterceptor(dateTimeHelper))
}.build()

private fun provideOkHttpClient(localePreferences: LocalePreferences) =
    OkHttpClient.Builder().apply {
        addInterceptor(loggingInterceptor)
        // As a network interceptor, it runs after the logger, which therefore never sees the
        // header it adds.
        addNetworkInterceptor(AcceptLanguageInterceptor(localePreferences))
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
    }.build()

private fun provideBuildHeadersInterceptor() = HeadersInterceptor(listOf(
    HttpHeader("User-Agent", userAgent()),
    HttpHeader("Client-Application", "EX_Android/com.exampleapp/5.1.1"),
))
