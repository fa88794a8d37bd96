/*
 * Registers app-wide singletons: the application as Context, a private SharedPreferences file
 * under a string qualifier, and the analytics SDK clients.
 */
package com.elredex.presentation.di.module

import android.content.Context
import client.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

private const val JUST_MARKET_PREFERENCE = "JustMarket.pref"
const val SHARED_PREFS_DEFAULT = "default_prefs"

val appModule = module {

    single<Context> { androidApplication() }

    // Consumers must ask for this qualifier; the file on disk is named by JUST_MARKET_PREFERENCE,
    // not SHARED_PREFS_DEFAULT.
    single(qualifier = StringQualifier(SHARED_PREFS_DEFAULT)) {
        androidContext().getSharedPreferences(
            JUST_MARKET_PREFERENCE,
            Context.MODE_PRIVATE
        )
    }

    single<AppsFlyerLib> { AppsFlyerLib.getInstance() }
    // get() resolves the Context single above.
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get()) }
    single { AmplitudeClient() }
}
