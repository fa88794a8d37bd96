package app.authorization

import analytics.dispatch.AnalyticsHandler
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SocketEventBus
import app.data.security.VerificationBannerResolver
import app.data.settings.UserModelMapper
import app.data.trading.UserRepositoryImpl
import app.passwordrecovery.ChangePasswordHolder
import app.passwordrecovery.ChangePasswordRequestMapper
import app.remote.ApolloApiGateway
import auth.ChangePinUseCase
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pin.CheckPinUseCase
import pin.CreatePinUseCase
import stubs.backend.BackendServer
import usecases.ResetPasswordUseCase
import userremote.UserRemoteDataSourceImpl

/** The authorization repository over the app's GraphQL client against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationRepositoryTest {

    private val server = BackendServer().start()
    private val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
    private val repository: AuthorizationRepository

    // The saved access token goes with each request, as the app's interceptor sends it
    private val client = ApolloClient.Builder().serverUrl(server.graphQlUrl).addHttpInterceptor(object : HttpInterceptor {
        override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain) =
            chain.proceed(request.newBuilder().addHeader("Authorization", "Bearer ${preferences.accessToken}").build())
    }).build()

    init {
        val mapper = UserModelMapper(DateTimeHelper())
        val users = UserRepositoryImpl(
            UserRemoteDataSourceImpl(client), mapper, preferences, SocketEventBus(), DateTimeHelper(),
            VerificationBannerResolver(DateTimeHelper()),
        )
        val analytics = object : AnalyticsHandler {
            override fun dispatch(event: AnalyticsEvent) = Result.Success(Unit)
        }
        repository = AuthorizationRepositoryImpl(
            ApolloApiGateway(client), preferences, users, mapper, ChangePasswordRequestMapper, ChangePasswordHolder(), analytics,
        )
    }

    @After
    fun tearDown() {
        client.close()
        server.stop()
    }

    private fun register() = runBlocking {
        repository.registerUser(
            RegistrationModel("trader@example.com", "Secret123!", "CY", true, null, null, null, "", "cysec", "test-device")
        )
    }

    @Test
    fun graphQlErrorsBecomeFailuresWithTheirMessagesByField() = runBlocking {
        register()

        val signIn = repository.signInByEmailAndPassword(SignInEmailAndPasswordModel("trader@example.com", "Wrong-password1", "test-device"))
        val reset = ResetPasswordUseCase(repository)("nobody@example.com")

        assertEquals(mapOf("general" to "Invalid email or password"), (signIn as Result.Failure).errors)
        assertEquals(mapOf("email" to "User with this email not found"), (reset as Result.Failure).errors)
    }

    @Test
    fun pinChecksOutOnlyAsCreatedAndChangesOnlyAfterTheCurrentOne() = runBlocking {
        assertTrue(register() is Result.Success)
        assertTrue(CreatePinUseCase(repository)("1234", "device-1") is Result.Success)
        val checkPin = CheckPinUseCase(repository)

        assertTrue(checkPin("1234") is Result.Success)
        assertEquals(mapOf("password" to "Wrong code"), (checkPin("4321") as Result.Failure).errors)

        val changePin = ChangePinUseCase(repository)
        assertTrue(changePin("4321", "5678", "device-1") is Result.Failure)
        assertTrue(checkPin("5678") is Result.Failure)
        assertTrue(changePin("1234", "5678", "device-1") is Result.Success)
        assertTrue(checkPin("5678") is Result.Success)
    }
}
