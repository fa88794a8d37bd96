package com.elredex.presentation.screens.account.accountmain.ui.infodialog

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware.AccountInfoSocketUpdateMiddleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogReducer
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogState
import data.SignedInTrader
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's information: balance, equity and margin of the stand-in's account, then as the trading socket reports them. */
@RunWith(RobolectricTestRunner::class)
class AccountInfoRulesTest {

    private val trader = SignedInTrader()
    private val user = trader.backend.store.userByEmail("trader@example.com")!!
    private val live = trader.backend.store.openAccount(user, "live", "mt5", "g-1", "100", 2_500.0)
    private val reducer = AccountInfoDialogReducer(LabelHelper { it })

    @After
    fun stop() = trader.stop()

    @Test
    fun theInfoShowsTheStandInsAmountsAndTheSocketsLaterOnesForThisAccountOnly() = runBlocking {
        val account = (trader.accountRepository().getActiveAccount() as Result.Success<Account>).value
        val shown = reducer.reduce(AccountInfoDialogState(), AccountInfoDialogAction.OnScreenOpened(account)).first!!
        assertEquals("#${live.accountNumber}", shown.accountNumber)
        assertEquals(listOf("2500.00 USD", "2500.00 USD", "0.00 USD", "1:100"), listOf(shown.balanceValue, shown.equityValue, shown.marginValue, shown.leverageValue))

        val socket = AccountInfoSocketUpdateMiddleware(LabelHelper { it })
        socket(AccountInfoDialogAction.OnScreenOpened(account))
        fun state(login: String?) = SocketOrderModel(2_600.0, login, 2_640.0, 0.0, 120.0, 2_200.0, 2_520.0, "USD", emptyList(), emptyList())
        assertNull(socket(AccountInfoDialogAction.UpdateAccountFromSocketObserver(state("another"))))
        val updated = (socket(AccountInfoDialogAction.UpdateAccountFromSocketObserver(state(live.accountNumber))) as AccountInfoDialogAction.OnAccountInfoUpdated).model.account
        val after = reducer.reduce(shown, AccountInfoDialogAction.OnSuccessAccountUpdated(updated)).first!!
        assertEquals(listOf("2600.00 USD", "2640.00 USD", "40.00 USD", "2520.00 USD"), listOf(after.balanceValue, after.equityValue, after.profitValue, after.freeMarginValue))
    }
}
