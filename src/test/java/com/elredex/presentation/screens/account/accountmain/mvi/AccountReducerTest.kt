package com.elredex.presentation.screens.account.accountmain.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import data.SignedInTrader
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account page's card: the stand-in's active account, its equity (or balance) as the trading socket later reports it. */
@RunWith(RobolectricTestRunner::class)
class AccountReducerTest {

    private val trader = SignedInTrader()
    private val user = trader.backend.store.userByEmail("trader@example.com")!!
    private val live = trader.backend.store.openAccount(user, "live", "mt5", "g-1", "100", 2_500.0)
    private val reducer = AccountReducer(LabelHelper { it })

    @After
    fun stop() = trader.stop()

    @Test
    fun theCardShowsTheActiveAccountThenTheSocketsEquity() = runBlocking {
        val account = (trader.accountRepository().getActiveAccount() as Result.Success<Account>).value
        val shown = reducer.reduce(AccountState(), AccountAction.GetAccountSuccess(account, true)).first!!
        assertEquals("#${live.accountNumber}", shown.accountUiModel.accountNumber)
        assertEquals("2,500.00 USD", shown.accountUiModel.accountBalance)

        val updated = reducer.reduce(shown, AccountAction.UpdateAccountOrdersFromSocket(account.copy(equity = 2_640.5))).first!!
        assertEquals("2,640.50 USD", updated.accountUiModel.accountBalance)
    }
}
