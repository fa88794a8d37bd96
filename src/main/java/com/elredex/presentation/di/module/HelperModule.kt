package com.elredex.presentation.di.module

import app.data.analytics.DefaultPreference
import app.data.analytics.UserPreferences
import auth.TokenProvider
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import tf.SecurityHelper

// The stored session (the access token the sign-in saves) and the token the interceptors send
val helperModule = module {
    single<DefaultPreference> { UserPreferences(get(StringQualifier(SHARED_PREFS_DEFAULT))) }
    single<TokenProvider> { TokenProvider { get<DefaultPreference>().accessToken } }
    single { SecurityHelper() }
}
