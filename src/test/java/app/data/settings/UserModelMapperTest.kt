package app.data.settings

import app.graphql.RegistrationTraderMutation
import app.graphql.SigninUserMutation
import app.graphql.type.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationUserStatus
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The stand-in backend's user, as the sign-in answers it, mapped into the app's UserModel. */
@RunWith(RobolectricTestRunner::class)
class UserModelMapperTest {

    private val server = BackendServer().start()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.graphQlUrl).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.stop()
    }

    @Test
    fun signedInUserMapsIntoTheDomainModelWithItsCountryAndDefaultsForMissingFields() {
        val user = runBlocking {
            apolloClient.mutation(
                RegistrationTraderMutation(RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!"))
            ).execute()
            apolloClient.mutation(SigninUserMutation(email = "trader@example.com", password = "Secret123!", clientIdentifier = "test-device")).execute()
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
}
