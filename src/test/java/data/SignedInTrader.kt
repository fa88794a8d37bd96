package data

import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSourceImpl
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SharedUpdatesHolder
import app.data.security.VerificationBannerResolver
import app.data.settings.UserModelMapper
import app.data.trading.UserRepositoryImpl
import app.graphql.RegistrationTraderMutation
import app.graphql.type.RegistrationTraderInput
import app.data.payments.SocketEventBus
import com.apollographql.apollo3.ApolloClient
import data.repository.account.AccountRepository
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import userremote.UserRemoteDataSourceImpl

/** A trader registered on a fresh stand-in backend, and the app's account and user repositories signed in as them. */
class SignedInTrader {
    val backend = BackendServer().start()
    private val token = runBlocking {
        val client = ApolloClient.Builder().serverUrl(backend.graphQlUrl).build()
        client.mutation(RegistrationTraderMutation(RegistrationTraderInput(agreement = true, country = "CY", email = "trader@example.com", password = "Secret123!")))
            .execute().data!!.registrationTrader!!.accessToken.also { client.close() }
    }
    val apollo = ApolloClient.Builder().serverUrl(backend.graphQlUrl).addHttpHeader("Authorization", "Bearer $token").build()
    val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE))

    fun accountRepository() = AccountRepository(
        AccountRemoteSourceImpl(apollo), AccountMapper(), AccountsTypesMapper(), CreateWelcomeAccountMapper(), preferences, SharedUpdatesHolder()
    )

    fun userRepository() = UserRepositoryImpl(
        UserRemoteDataSourceImpl(apollo), UserModelMapper(DateTimeHelper()), preferences, SocketEventBus(), DateTimeHelper(),
        VerificationBannerResolver(DateTimeHelper()),
    )

    fun stop() {
        apollo.close()
        backend.stop()
    }
}
