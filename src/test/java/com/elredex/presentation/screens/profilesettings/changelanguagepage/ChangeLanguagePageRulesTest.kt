package com.elredex.presentation.screens.profilesettings.changelanguagepage

import android.net.ConnectivityManager
import app.data.analytics.DefaultPreference
import app.graphql.RegistrationTraderMutation
import app.graphql.SigninUserMutation
import app.graphql.type.Code
import app.graphql.type.RegistrationTraderInput
import app.translation.TranslationRepositoryContract
import banner.BannerRepository
import banner.UpdatePromotionBannerUseCase
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.screens.profilesettings.changelanguagepage.middleware.ChangeLanguagePageMiddleware
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import languages.GetAllLanguagesUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import translation.DownloadTranslationUseCase

/** (Signed in, as on the settings page.) Choosing another language stores its code and reloads the translations; choosing the current one reloads nothing; one chosen offline is not taken. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguagePageRulesTest {

    @Test
    fun anotherLanguageIsStoredAndTranslationsReloadedOnce() = runBlocking {
        val backend = BackendServer().start()
        val anonymous = ApolloClient.Builder().serverUrl(backend.graphQlUrl).build()
        anonymous.mutation(
            RegistrationTraderMutation(RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!"))
        ).execute()
        val token = anonymous.mutation(SigninUserMutation(email = "trader@example.com", password = "Secret123!", clientIdentifier = "test-device"))
            .execute().data!!.signinUser!!.accessToken
        val apollo = ApolloClient.Builder().serverUrl(backend.graphQlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        var downloads = 0
        val english = LanguageModel("English", Code.en, true)
        val german = LanguageModel("Deutsch", Code.de, false)
        val translations = object : TranslationRepositoryContract {
            override suspend fun downloadAllTranslations(): Result<Unit> = Result.Success(Unit).also { downloads++ }
            override suspend fun getAvailableLanguages(): Result<List<LanguageModel>> = Result.Success(listOf(english, german))
        }
        val locales = mutableListOf<Any?>()
        val preference = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DefaultPreference::class.java)) { _, method, args ->
            if (method.name == "setLocale") locales += args[0]
            null
        } as DefaultPreference
        val middleware = ChangeLanguagePageMiddleware(
            RuntimeEnvironment.getApplication(), LabelHelper { null }, GetAllLanguagesUseCase(translations),
            DownloadTranslationUseCase(translations), preference, UpdatePromotionBannerUseCase(BannerRepository(apollo))
        )

        middleware.effect(ChangeLanguagePageAction.OnScreenOpened)
        assertEquals(
            ChangeLanguagePageAction.SetLanguageSuccess(listOf(english, german)),
            middleware.effect(ChangeLanguagePageAction.OnLanguageClicked(english))
        )
        // tapped offline, the language is not taken as chosen: tapped again online, it is stored and loaded
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        assertEquals(ChangeLanguagePageAction.ErrorNetworkConnection, middleware.effect(ChangeLanguagePageAction.OnLanguageClicked(german)))
        connectivity.setActiveNetworkInfo(online)
        val switched = middleware.effect(ChangeLanguagePageAction.OnLanguageClicked(german))

        assertEquals(ChangeLanguagePageAction.SetLanguageSuccess(listOf(english.copy(isLanguageSelected = false), german.copy(isLanguageSelected = true))), switched)
        assertEquals(listOf<Any?>("de") to 1, locales to downloads)
        apollo.close()
        anonymous.close()
        backend.stop()
    }
}
