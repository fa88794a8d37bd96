package com.elredex.presentation.di.module

import app.data.analytics.DefaultPreference
import app.data.analytics.UserPreferences
import app.data.security.VerificationBannerResolver
import app.data.security.VerificationStateProvider
import app.preferences.LocalePreferences
import app.trading.ITradingInstrumentsRepository
import app.trading.TradingInstrumentsRepository
import countrymapper.CountryNameMapper
import economiccalendarcache.EconomicCalendarCache
import economiccalendarremote.EconomicCalendarRemoteSource
import mapper.TradingInstrumentsRemoteMapper
import remote.TradingInstrumentRemote
import ssorepository.SsoRepository
import datetime.DateTimeHelper
import auth.TokenProvider
import labels.LabelHelper
import biometric.CreateBiometricUseCase
import login.LoginByPinOrBiometricUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.StringQualifier
import password.ChangeUserPasswordUseCase
import re.GeneratePasswordRecoveryCodeUseCase
import re.SignInSocialNetworkUseCase
import signin.SignInUserUseCase
import usecases.ResetPasswordUseCase
import we.DeleteUserProfilePhotoUseCase
import we.UploadPhotoToProfileUseCase
import org.koin.dsl.module
import tf.SecurityHelper
import translationcache.TranslationCache

// The stored session (the access token the sign-in saves) and the token the interceptors send, and the
// helpers and sources the repository and use-case definitions ask Koin for
val helperModule = module {
    single<DefaultPreference> { UserPreferences(get(StringQualifier(SHARED_PREFS_DEFAULT))) }
    single<TokenProvider> { TokenProvider { get<DefaultPreference>().accessToken } }
    single { SecurityHelper() }
    single { LocalePreferences(get()) }
    single { DateTimeHelper() }
    single<VerificationStateProvider> { VerificationBannerResolver(get()) }
    single { CountryNameMapper() }
    single { EconomicCalendarRemoteSource(get()) }
    single { EconomicCalendarCache() }
    single { TradingInstrumentRemote(get()) }
    single { TradingInstrumentsRemoteMapper() }
    single<ITradingInstrumentsRepository> { TradingInstrumentsRepository(get(), get(), get()) }
    single { SsoRepository(get()) }
    single { LabelHelper(get<TranslationCache>()) }
    // use cases the screens take that the use-case module does not name
    factoryOf(::SignInUserUseCase)
    factoryOf(::SignInSocialNetworkUseCase)
    factoryOf(::ResetPasswordUseCase)
    factoryOf(::GeneratePasswordRecoveryCodeUseCase)
    factoryOf(::LoginByPinOrBiometricUseCase)
    factoryOf(::CreateBiometricUseCase)
    factoryOf(::ChangeUserPasswordUseCase)
    factoryOf(::UploadPhotoToProfileUseCase)
    factoryOf(::DeleteUserProfilePhotoUseCase)
}
