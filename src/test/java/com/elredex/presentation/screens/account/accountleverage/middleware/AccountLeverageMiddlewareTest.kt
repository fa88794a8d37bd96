package com.elredex.presentation.screens.account.accountleverage.middleware

import data.SignedInTrader
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSourceImpl
import accountusecases.CreateRealAccountUseCase
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SharedUpdatesHolder
import app.graphql.RegistrationTraderMutation
import app.graphql.type.DictionaryPlatform
import app.graphql.type.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import data.repository.account.AccountRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import usecases.ChangeLeverageUseCase
import usecases.GetAccountByIdUseCase

/** Account leverage: the account's leverages with its own one chosen; a lower one with open positions is confirmed first. */
@RunWith(RobolectricTestRunner::class)
class AccountLeverageMiddlewareTest {

    private val trader = SignedInTrader()
    private val backend = trader.backend
    private val context = RuntimeEnvironment.getApplication()
    private val repository = trader.accountRepository()
    private val middleware = AccountLeverageMiddleware(context, GetAccountByIdUseCase(repository), ChangeLeverageUseCase(repository))

    @After
    fun tearDown() = trader.stop()

    @Test
    fun aHigherLeverageIsChangedAtOnceAndALowerOneWithOpenPositionsAsksFirst() = runBlocking {
        val opened = CreateRealAccountUseCase(repository).createRealAccount(
            CreateRealAccountModel(platform = DictionaryPlatform.mt5, groupId = "standard", leverage = "500")
        )
        val accountId = (opened as Result.Success).value.accountId

        val list = middleware.effect(AccountLeverageAction.OnScreenOpened(accountId)) as AccountLeverageAction.SetLeveragesList
        assertEquals(listOf("1:500"), list.leverages.filter { it.isLeverageSelected }.map { it.leverageValue })

        val higher = list.leverages.first { it.leverageValue == "1:1000" }
        assertEquals(AccountLeverageAction.SelectLeverageSuccess, middleware.effect(AccountLeverageAction.OnLeverageClicked(higher)))
        assertEquals("1000", (GetAccountByIdUseCase(repository)(accountId) as Result.Success).value.leverage)

        middleware.effect(AccountLeverageAction.OnScreenOpened(accountId))
        middleware.currentOpenedPositionsAmount = 2
        val lower = list.leverages.first { it.leverageValue == "1:100" }
        assertEquals(AccountLeverageAction.ShowWarningDialog(lower), middleware.effect(AccountLeverageAction.OnLeverageClicked(lower)))
        assertEquals("1000", (GetAccountByIdUseCase(repository)(accountId) as Result.Success).value.leverage)
    }
}
