package com.elredex.presentation.screens.account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commitNow
import app.data.payments.SocketUpdateSender
import com.elredex.domain.model.socket.SocketInfoType
import com.elredex.domain.model.socket.SocketUpdateModel
import accounts.GetActiveAccountUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.justmarkets.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase
import socketusecases.SubscribeOnEverythingUseCase
import stubs.backend.TradingSocket

/**
 * From the start, a signed-in trader with two accounts on the account page, hosted as the main page hosts it (a child
 * fragment of the current screen, added as MainPageFragment.loadFragment adds it): the active account's balance from
 * the stand-in, then its equity as the trading socket reports it; the open, pending and closed positions lists.
 */
class AccountPageJobTest : AppJobTest() {

    private val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")
    private val live = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0)

    init {
        backend.store.openAccount(user, "demo", "mt5", "g-2", "500", 5_000.0)
    }

    private inline fun <reified T> koin(): T = KoinJavaComponent.get(T::class.java)

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun AccountFragment.slide(page: Int): List<String> = childFragmentManager.findFragmentByTag("f$page")?.view?.texts().orEmpty()

    /** A row's dialog opened and dismissed: the socket's info, held back while the dialog shows, shows again. */
    private fun MainActivity.dismissedDialogLetsSocketInfoShow(page: AccountFragment, slide: Int, dialog: String, info: String) {
        tap(page.childFragmentManager.findFragmentByTag("f$slide")!!.requireView().findViewById(R.id.flItemsContentContainer))
        waitUntil { page.childFragmentManager.findFragmentByTag(dialog) != null }
        (page.childFragmentManager.findFragmentByTag(dialog) as DialogFragment).dismiss()
        waitUntil { page.childFragmentManager.findFragmentByTag(dialog) == null }
        runBlocking { koin<SocketUpdateSender>().emit(SocketUpdateModel(info = SocketInfoType.InfoWithoutLocalization(info))) }
        waitUntil { info in window.decorView.texts() }
        assertTrue(window.decorView.texts().toString(), info in window.decorView.texts())
    }

    @Test
    fun theActiveAccountsBalanceThenItsEquityFromTheSocketAndItsOpenPendingAndClosedPositions() {
        backend.tradingSocket.openPosition(live.accountNumber, "EURUSD", TradingSocket.BUY, 1.0)
        val gold = backend.tradingSocket.openPosition(live.accountNumber, "XAUUSD", TradingSocket.SELL, 0.5)
        backend.tradingSocket.closePosition(live.accountNumber, gold.ticket)
        backend.tradingSocket.placePendingOrder(live.accountNumber, "GBPUSD", 2, 0.2, 1.25)
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        runBlocking {
            koin<SignInUserUseCase>()(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device"))
            koin<GetActiveAccountUseCase>()()
        }
        val page = AccountFragment.newInstance({}, {}, {}, {}, {}, {}, {}, {}, {}, { it() })
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        val container = screen.requireView() as ViewGroup
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        screen.childFragmentManager.commitNow(allowStateLoss = true) {
            add(container.id, page, page.fragmentTag)
            setPrimaryNavigationFragment(page)
            setReorderingAllowed(true)
        }

        waitUntil { activity.text(R.id.tvAccountNumber) == "#${live.accountNumber}" && activity.text(R.id.tvAccountBalance).isNotEmpty() }
        assertEquals("#${live.accountNumber}", activity.text(R.id.tvAccountNumber))
        val balance = activity.text(R.id.tvAccountBalance)
        assertEquals("10,000.00 USD", balance)

        // the trading socket, as the main page connects it: the account's equity replaces the balance, and moves
        runBlocking { koin<GetCurrentTradeTokenUseCase>()() }
        koin<SubscribeOnEverythingUseCase>()()
        waitUntil { activity.text(R.id.tvAccountBalance) != balance }
        val equity = activity.text(R.id.tvAccountBalance)
        assertNotEquals(balance, equity)
        waitUntil { activity.text(R.id.tvAccountBalance) != equity }
        assertNotEquals(equity, activity.text(R.id.tvAccountBalance))

        waitUntil { "EURUSD" in page.slide(0) }
        assertTrue(page.slide(0).toString(), "EURUSD" in page.slide(0) && "XAUUSD" !in page.slide(0))
        activity.dismissedDialogLetsSocketInfoShow(page, 0, "OpenPositionDialogFragment", "Orders update slowly")
        tap(activity.findViewById(R.id.flPositionsPendingContainer))
        waitUntil { "GBPUSD" in page.slide(1) }
        assertTrue(page.slide(1).toString(), "GBPUSD" in page.slide(1))
        activity.dismissedDialogLetsSocketInfoShow(page, 1, "PendingPositionDialogFragment", "Orders update slowly again")
        // the order's volume before the lot label, its price after "at"
        assertTrue(page.slide(1).toString(), page.slide(1).any { it.startsWith("Buy Limit 0.2") && it.contains(" lot at 1.25") })
        tap(activity.findViewById(R.id.flPositionsClosedContainer))
        waitUntil { "XAUUSD" in page.slide(2) }
        assertTrue(page.slide(2).toString(), "XAUUSD" in page.slide(2) && "EURUSD" !in page.slide(2))
    }
}
