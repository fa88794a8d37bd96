package app.data

import android.content.Context
import androidx.room.Room
import app.country.cache.CountryCache
import app.country.mapper.CountryRemoteMapper
import app.country.mapper.LicensesRemoteMapper
import app.country.remote.CountryRemoteDataSource
import app.country.repository.CountryRepository
import app.data.analytics.UserPreferences
import app.data.settings.UserModelMapper
import app.graphql.RegistrationTraderMutation
import app.graphql.SigninUserMutation
import app.graphql.type.RegistrationTraderInput
import app.preferences.LocalePreferences
import app.translation.TranslationRepository
import com.apollographql.apollo3.ApolloClient
import com.elredex.data.cache.db.JustMarketsDB
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationUserStatus
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import mapper.LanguageMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.GraphqlRepository
import stubs.backend.BackendServer
import translation.TranslationMapper
import translationcache.TranslationCache

/** The stand-in backend's answers, through the app's data sources and repositories, as domain models. */
@RunWith(RobolectricTestRunner::class)
class RemoteAnswersMappingTest {

    private val backend = BackendServer().start()
    private val apollo = ApolloClient.Builder().serverUrl(backend.graphQlUrl).build()
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java, "justmarkets.db").build()

    @After
    fun tearDown() {
        db.close()
        apollo.close()
        backend.stop()
    }

    @Test
    fun signedInUserMapsIntoTheUserModelWithItsCountryAndDefaultsForMissingFields() {
        val user = runBlocking {
            apollo.mutation(
                RegistrationTraderMutation(RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!"))
            ).execute()
            apollo.mutation(SigninUserMutation(email = "trader@example.com", password = "Secret123!", clientIdentifier = "test-device")).execute()
        }.data!!.signinUser!!.user.userFragment

        val model = UserModelMapper(DateTimeHelper()).toUserModel(user)

        assertEquals("trader@example.com", model.email)
        assertEquals(UserAvatarStatus.ACTIVE, model.avatarStatus)
        assertEquals(VerificationUserStatus.NOT_VERIFIED, model.identityVerificationStatus)
        assertEquals(30L, model.identityExpirationInfo.alertDays)
        assertEquals("Cyprus", model.country.name)
        assertEquals(listOf("cysec"), model.country.listOfLicensesKey)
        assertEquals(listOf(UserRole.TRADER), model.roles)
        assertFalse(model.socialNetwork.isGoogleLinked)
        assertEquals("", model.firstName)
        assertNull(model.gracePeriodModel)
    }

    @Test
    fun countriesMapWithTheirLicensesAndLicenseTextsAreKnownOnlyAfterTheDownload() {
        val repository = CountryRepository(CountryCache(), CountryRemoteDataSource(apollo), CountryRemoteMapper(), LicensesRemoteMapper())
        assertTrue(repository.getLicenseData("cysec") is Result.Failure)

        val countries = (runBlocking { repository.getAvailableCountries() } as Result.Success).value

        assertEquals(listOf("CY", "ID", "TH"), countries.map { it.code })
        assertEquals("+357", countries.first().phonePrefix)
        assertEquals(listOf("fsa"), countries.last().listOfLicensesKey)
        assertTrue(repository.getLicenseData("fsa") is Result.Success)
        assertTrue(repository.getLicenseData("unknown") is Result.Failure)
    }

    @Test
    fun downloadedTranslationsReachTheLabelsAndTheStoredLocaleIsTheSelectedLanguage() {
        val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
        val locale = LocalePreferences(preferences)
        val cache = TranslationCache(db.marketDao())
        val repository = TranslationRepository(GraphqlRepository(apollo, locale), cache, TranslationMapper(), LanguageMapper(), locale)

        assertTrue(runBlocking { repository.downloadAllTranslations() } is Result.Success)
        val languages = (runBlocking { repository.getAvailableLanguages() } as Result.Success).value

        assertEquals("Sign in", LabelHelper(cache).getLabel("mobile.sign_in"))
        assertEquals(listOf("en" to true), languages.map { it.languageCode.rawValue to it.isLanguageSelected })
    }
}
