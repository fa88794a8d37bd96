package com.elredex.presentation.screens.createaccount.main.middleware

import data.SignedInTrader
import account.GenerateCreateWelcomeAccountCodeUseCase
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSourceImpl
import accountusecases.CreateDemoAccountUseCase
import accountusecases.CreateRealAccountUseCase
import analytics.AnalyticsUseCase
import analytics.dispatch.AnalyticsHandler
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SharedUpdatesHolder
import app.data.payments.SocketEventBus
import app.data.security.VerificationBannerResolver
import app.data.settings.UserModelMapper
import app.data.trading.UserRepositoryImpl
import app.graphql.RegistrationTraderMutation
import app.graphql.type.RegistrationTraderInput
import app.userdata.GetUserUseCase
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.account.AccountGroupModel
import com.elredex.domain.model.account.CurrencyModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import data.repository.account.AccountRepository
import datetime.DateTimeHelper
import he.GetAllAccountsUseCase
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import userremote.UserRemoteDataSourceImpl

/** Opening an account: which fields a type shows, the fixed-rate step, and the demo leverages a balance allows. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountMainMiddlewareTest {

    private val trader = SignedInTrader()
    private val backend = trader.backend
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = trader.preferences
    private val accounts = trader.accountRepository()
    private val users = trader.userRepository()
    private val middleware = CreateAccountMainMiddleware(
        context, LabelHelper { it }, CreateRealAccountUseCase(accounts), CreateDemoAccountUseCase(accounts),
        GenerateCreateWelcomeAccountCodeUseCase(accounts), GetUserUseCase(users),
        AnalyticsUseCase(object : AnalyticsHandler {
            override fun dispatch(event: AnalyticsEvent) = Result.Success(Unit)
        }),
    )

    @After
    fun tearDown() = trader.stop()

    private fun leverage(value: String, threshold: Long? = null) = LeverageWithThresholdModel(value, threshold, value)

    private fun argument(accountType: String, groups: List<AccountGroupModel>, leverages: List<LeverageWithThresholdModel>) =
        CreateAccountMainArgument(
            OpenAccountReferencesModel(
                emptyList(),
                listOf(
                    LeveragesByCurrencyModel(
                        groups, CurrencyModel("standard", "USD", "USD", 0, "standard"), true, true, true, null, leverages
                    )
                )
            ),
            "mt5", accountType, false
        )

    @Test
    fun aRealTypeWithFixedRatesOffersNoRateFirstAndOpensTheAccountWithTheChosenOne() = runBlocking {
        val argument = argument(
            "live",
            listOf(AccountGroupModel("EUR", "fixed-eur", "0.92", true), AccountGroupModel("USD", "usd", "USD", false)),
            listOf(leverage("100"), leverage("1000"), leverage("500")),
        )

        val shown = middleware.effect(CreateAccountMainAction.OnScreenOpened(argument, null)) as CreateAccountMainAction.UpdateUiByCurrency
        assertTrue(shown.needShowFixedRate && !shown.needShowBalance && !shown.needShowTradingPassword)
        assertEquals("mobile.create_account.fixed_rate.nothing", shown.fixedRateValue)
        assertEquals("1:1000", shown.leverageValue)

        val rates = (middleware.effect(CreateAccountMainAction.OnFixedRateClicked) as CreateAccountMainAction.OpenSelectFixedRate).listOfFixedRate
        assertEquals(listOf("mobile.create_account.fixed_rate.nothing", "1USD:0.92EUR"), rates.map { it.fixedRateValue })
        assertEquals(listOf(true, false), rates.map { it.isFixedRateSelected })

        val chosen = FixedRateUiModel("fixed-eur", "1USD:0.92EUR", true)
        val withRate = middleware.effect(CreateAccountMainAction.OnScreenOpened(argument, chosen)) as CreateAccountMainAction.UpdateUiByCurrency
        assertEquals("1USD:0.92EUR", withRate.fixedRateValue)

        val created = middleware.effect(CreateAccountMainAction.OnCreateClicked()) as CreateAccountMainAction.CreateNewAccountSuccess
        val live = (GetAllAccountsUseCase(accounts)() as Result.Success).value.liveAccounts!!.single()
        assertEquals(created.accountId, live.id)
        assertEquals("1000", live.leverage)
    }

    @Test
    fun aDemoTypeOffersOnlyTheLeveragesItsBalanceAllowsAndDefaultsToTheOneBelow3000() = runBlocking {
        val argument = argument(
            "demo", emptyList(),
            listOf(leverage("100"), leverage("3000"), leverage("5000", threshold = 100), leverage("2000")),
        )

        val shown = middleware.effect(CreateAccountMainAction.OnScreenOpened(argument, null)) as CreateAccountMainAction.UpdateUiByCurrency
        assertTrue(shown.needShowBalance && !shown.needShowFixedRate)
        assertEquals("200", shown.balanceValue)
        assertEquals("1:2000", shown.leverageValue)
        val offered = (middleware.effect(CreateAccountMainAction.OnLeverageClicked) as CreateAccountMainAction.OpenSelectLeverage).listOfLeverages
        assertEquals(listOf("3000", "2000", "100"), offered.map { it.leverageValue })

        middleware.effect(CreateAccountMainAction.OnBalanceChanged("50"))
        val raised = (middleware.effect(CreateAccountMainAction.OnLeverageClicked) as CreateAccountMainAction.OpenSelectLeverage).listOfLeverages
        assertEquals(listOf("5000", "3000", "2000", "100"), raised.map { it.leverageValue })
    }
}
