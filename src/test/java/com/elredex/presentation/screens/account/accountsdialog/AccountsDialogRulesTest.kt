package com.elredex.presentation.screens.account.accountsdialog

import accounts.GetActiveAccountUseCase
import accounts.SetActiveAccountUseCase
import com.elredex.presentation.screens.account.accountsdialog.middleware.AccountsDialogMiddleware
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogReducer
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogState
import data.SignedInTrader
import he.GetAllAccountsUseCase
import he.GetCachedAllAccountsUseCase
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The accounts dialog: the trader's real and demo accounts from the stand-in, the active one checked on its tab; a tap picks one. */
@RunWith(RobolectricTestRunner::class)
class AccountsDialogRulesTest {

    private val trader = SignedInTrader()
    private val user = trader.backend.store.userByEmail("trader@example.com")!!
    private val live = trader.backend.store.openAccount(user, "live", "mt5", "g-1", "100", 2_500.0)
    private val demo = trader.backend.store.openAccount(user, "demo", "mt5", "g-2", "500", 10_000.0)
    private val accounts = trader.accountRepository()
    private val middleware = AccountsDialogMiddleware(
        RuntimeEnvironment.getApplication(), LabelHelper { it }, GetAllAccountsUseCase(accounts), GetCachedAllAccountsUseCase(accounts),
    )

    @After
    fun stop() = trader.stop()

    @Test
    fun theDialogListsBothAccountsWithTheActiveOneCheckedOnItsTab() = runBlocking {
        GetActiveAccountUseCase(accounts)() // as the main page does before: the first real account becomes the active one
        val opened = middleware.effect(AccountsDialogAction.OnScreenOpened) as AccountsDialogAction.GetAccountsSuccess
        assertEquals(listOf("#${live.accountNumber}"), opened.listOfRealAccounts.map { it.accountNumber })
        assertEquals(listOf("#${demo.accountNumber}"), opened.listOfDemoAccounts.map { it.accountNumber })
        assertEquals(2_500.0, opened.listOfRealAccounts.single().balance, 0.0)
        assertEquals(true, opened.listOfRealAccounts.single().isSelectedAccount)
        assertEquals(0, opened.startPositionOfItem)

        SetActiveAccountUseCase(accounts)(demo.id)
        val switched = middleware.effect(AccountsDialogAction.OnScreenOpened) as AccountsDialogAction.GetAccountsSuccess
        assertEquals(true, switched.listOfDemoAccounts.single().isSelectedAccount)
        assertEquals(false, switched.listOfRealAccounts.single().isSelectedAccount)
        assertEquals(1, switched.startPositionOfItem)
    }

    @Test
    fun aTappedAccountClosesTheDialogWithItsIdAndSwipingATabSelectsIt() = runBlocking {
        val reducer = AccountsDialogReducer(LabelHelper { it })
        assertEquals(AccountsDialogNews.HideDialogWithResult(demo.id), reducer.reduce(AccountsDialogState(), AccountsDialogAction.OnAccountClicked(demo.id)).second)
        assertEquals(AccountsDialogAction.OnDemoAccountSelected, middleware.effect(AccountsDialogAction.OnAccountTypeChanged(1)))
        assertEquals(true, reducer.reduce(AccountsDialogState(), AccountsDialogAction.OnDemoAccountSelected).first!!.isSelectedDemoTab)
    }
}
