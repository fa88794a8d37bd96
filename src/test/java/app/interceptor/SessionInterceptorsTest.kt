package app.interceptor

import android.content.Context
import app.data.analytics.UserPreferences
import app.graphql.RefreshTokenMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.UserQuery
import app.graphql.type.RegistrationTraderInput
import app.preferences.LocalePreferences
import auth.TokenProvider
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloHttpException
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.di.module.APOLLO_REFRESH_TOKEN_CLIENT
import com.elredex.presentation.di.module.networkModule
import config.RemoteConfig
import datetime.DateTimeHelper
import eventbus.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The app's NetworkModule clients against the stand-in: the session's token goes with each request, the refresh
 *  client rotates the tokens, and a used refresh token (HTTP 401) expires the session on the event bus. */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorsTest {

    private val server = BackendServer().start()
    private val events = mutableListOf<EventBusModel>()
    private val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))

    init {
        RemoteConfig.getInstance().set("baseUrl", server.graphQlUrl)
        startKoin {
            modules(networkModule, module {
                single<EventBus> {
                    object : EventBus {
                        override val eventFlow = MutableSharedFlow<EventBusModel>()
                        override suspend fun emitEvent(event: EventBusModel) { events += event }
                    }
                }
                single { DateTimeHelper() }
                single { LocalePreferences(preferences) }
                single<TokenProvider> { TokenProvider { preferences.accessToken } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun refreshRotatesTheTokensAndAUsedRefreshTokenExpiresTheSession() = runBlocking {
        val client = GlobalContext.get().get<ApolloClient>()
        val refreshClient = GlobalContext.get().get<ApolloClient>(named(APOLLO_REFRESH_TOKEN_CLIENT))
        val input = RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!")
        val session = client.mutation(RegistrationTraderMutation(input)).execute().data!!.registrationTrader!!
        preferences.accessToken = session.accessToken
        assertEquals("trader@example.com", client.query(UserQuery()).execute().data?.user?.userFragment?.email)

        val rotated = refreshClient.mutation(RefreshTokenMutation(session.refreshToken!!)).execute().data?.refreshTokens
        assertNotEquals(session.refreshToken, rotated?.refreshToken)
        assertEquals(emptyList<EventBusModel>(), events)

        val reused = runCatching { refreshClient.mutation(RefreshTokenMutation(session.refreshToken!!)).execute() }
        assertEquals(401, (reused.exceptionOrNull() as ApolloHttpException).statusCode)
        assertEquals(listOf(EventBusModel.SessionExpired), events)
    }
}
