package app.graphql

import app.graphql.type.RegistrationTraderInput
import app.remote.ApolloApiGateway
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The app's sign-up and sign-in operations and adapters, through its API gateway and an ApolloClient against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInOperationsTest {

    private val server = BackendServer().start()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.graphQlUrl).build()
    private val gateway = ApolloApiGateway(apolloClient)

    @After
    fun tearDown() {
        apolloClient.close()
        server.stop()
    }

    private fun register(email: String, password: String) = runBlocking {
        gateway.submitOrder(RegistrationTraderInput(agreement = true, country = "CY", email = email, password = password))
    }

    private fun signIn(email: String, password: String) = runBlocking {
        gateway.signIn(email = email, password = password, clientIdentifier = "test-device")
    }

    @Test
    fun registeredUserSignsInWithThatPassword() {
        val registered = register("trader@example.com", "Secret123!").data?.registrationTrader
        assertEquals("trader@example.com", registered?.user?.userFragment?.email)

        val signedIn = signIn("trader@example.com", "Secret123!")

        assertNull(signedIn.errors)
        assertNotNull(signedIn.data?.signinUser?.refreshToken)
        assertEquals(registered?.user?.userFragment?.id, signedIn.data?.signinUser?.user?.userFragment?.id)
        assertEquals(listOf("registrationTrader", "signinUser"), server.graphQl.received)
    }

    @Test
    fun wrongPasswordGetsTheInvalidCredentialsError() {
        register("trader@example.com", "Secret123!")

        val response = signIn("trader@example.com", "Wrong-password1")

        assertNull(response.data?.signinUser)
        assertEquals("Invalid email or password", response.errors?.single()?.message)
    }
}
