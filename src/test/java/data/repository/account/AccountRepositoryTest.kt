package data.repository.account

import data.SignedInTrader
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSourceImpl
import accounts.GetActiveAccountUseCase
import accounts.SetActiveAccountUseCase
import accountusecases.CreateDemoAccountUseCase
import accountusecases.CreateRealAccountUseCase
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SharedUpdatesHolder
import app.graphql.RegistrationTraderMutation
import app.graphql.type.DictionaryPlatform
import app.graphql.type.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import he.GetActiveCachedAccountUseCase
import he.GetAllAccountsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The trader's accounts as the stand-in backend keeps them, through AccountRepository and the account use cases. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {

    private val trader = SignedInTrader()
    private val backend = trader.backend
    private val preferences = trader.preferences

    private fun repository() = trader.accountRepository()

    @After
    fun tearDown() = trader.stop()

    private fun openDemoAndLive(repository: AccountRepository2) = runBlocking {
        val demo = CreateDemoAccountUseCase(repository).createDemoAccount(CreateDemoAccountModel(DictionaryPlatform.mt5, "standard", "500", "Secret123!", 10_000.0))
        val live = CreateRealAccountUseCase(repository).createRealAccount(CreateRealAccountModel(platform = DictionaryPlatform.mt5, groupId = "standard", leverage = "100"))
        (demo as Result.Success).value.accountId to (live as Result.Success).value.accountId
    }

    @Test
    fun openedAccountsMapIntoLiveAndDemoAccountsAndALeverageTheServerRefusesIsAFieldError() {
        val (demoId, liveId) = openDemoAndLive(repository())
        val repository = repository()

        val accounts = (runBlocking { GetAllAccountsUseCase(repository)() } as Result.Success).value
        val live = accounts.liveAccounts!!.single()
        assertEquals(liveId, live.id)
        assertEquals(listOf(demoId), accounts.demoAccounts!!.map { it.id })
        assertTrue(live.isLiveAccount && !accounts.demoAccounts!!.single().isLiveAccount)
        assertEquals("100", live.leverage)
        assertEquals(listOf("1:100", "1:500", "1:1000"), live.availableLeverages.map { it.value })
        assertEquals(10_000.0, accounts.demoAccounts!!.single().balance, 0.0)

        val refused = runBlocking { repository.changeLeverageForAccount(ChangeLeverageModel(liveId, "3")) }
        assertEquals(mapOf("newLeverage" to "Leverage is not available"), (refused as Result.Failure).errors)
        assertTrue(runBlocking { repository.changeLeverageForAccount(ChangeLeverageModel(liveId, "500")) } is Result.Success)
        assertEquals("500", repository.getCurrentAccount()?.leverage)
    }

    @Test
    fun theChosenAccountIsKeptInPreferencesAndChosenAgainAfterARestart() {
        val (demoId, liveId) = openDemoAndLive(repository())
        val repository = repository()
        assertTrue(GetActiveCachedAccountUseCase(repository)() is Result.Failure)
        assertEquals(liveId, (runBlocking { GetActiveAccountUseCase(repository)() } as Result.Success).value.id)
        assertEquals(liveId, (GetActiveCachedAccountUseCase(repository)() as Result.Success).value.id)

        assertTrue(runBlocking { SetActiveAccountUseCase(repository)(demoId) } is Result.Success)
        assertEquals(demoId, (GetActiveCachedAccountUseCase(repository)() as Result.Success).value.id)

        val restarted = repository()
        assertEquals(demoId, (runBlocking { GetActiveAccountUseCase(restarted)() } as Result.Success).value.id)
        assertEquals(demoId, preferences.activeAccountId)
    }
}
