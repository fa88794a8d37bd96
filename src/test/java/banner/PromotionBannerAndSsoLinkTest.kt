package banner

import app.graphql.SigninUserMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.type.RegistrationTraderInput
import app.graphql.type.SsoReference
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.base.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ssorepository.SsoRepository
import stubs.backend.BackendServer

/** The signed-in user's promotion banner and SPA links, from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PromotionBannerAndSsoLinkTest {

    private val backend = BackendServer().start()
    private val apollo = ApolloClient.Builder().serverUrl(backend.graphQlUrl).build()
    private val signedIn: ApolloClient = runBlocking {
        apollo.mutation(
            RegistrationTraderMutation(RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!"))
        ).execute()
        val token = apollo.mutation(SigninUserMutation(email = "trader@example.com", password = "Secret123!", clientIdentifier = "test-device"))
            .execute().data!!.signinUser!!.accessToken
        ApolloClient.Builder().serverUrl(backend.graphQlUrl).addHttpHeader("Authorization", "Bearer $token").build()
    }

    @After
    fun tearDown() {
        signedIn.close()
        apollo.close()
        backend.stop()
    }

    @Test
    fun noBannerFromTheServerIsAFailureSoTheAccountScreenShowsNone() {
        assertTrue(runBlocking { GetPromotionBannerUseCase(BannerRepository(signedIn)).execute(Unit) } is Result.Failure)
    }

    @Test
    fun spaLinkIsTheServersSignedInUrlForThePage() {
        val link = runBlocking { SsoRepository(signedIn).createSsoAuthUrl(SsoReference.deposit, null) }

        assertEquals(Result.Success("http://127.0.0.1/sso/deposit", null), link)
    }
}
