package com.elredex.presentation.screens.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import banner.GetPromotionBannerUseCase
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.main.ui.MainPageFragment
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.elredex.presentation.screens.markets.main.ui.MarketsFragment
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.trade.main.ui.TradeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.justmarkets.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase
import stubs.backend.TradingSocket

/**
 * From the start, a signed-in trader with two live accounts on the main page, reached as the PIN screens reach it:
 * its tabs and profile menu, the grace-period notifier, the accounts dialog's switch and the account dialogs.
 */
class MainPageJobTest : AppJobTest() {

    private val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")
    private val first = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 2_500.0)
    private val second = backend.store.openAccount(user, "live", "mt5", "g-1", "200", 7_000.0)

    private fun onMainPage(): MainActivity {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(
                SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device"),
            )
        }
        activity.navController().navigate(R.id.fragmentMainPage)
        activity.waitFor(R.id.fragmentMainPage)
        return activity
    }

    private fun MainActivity.mainPage() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as MainPageFragment

    private fun MainActivity.page() = mainPage().childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : DialogFragment> MainActivity.dialog(): T? =
        mainPage().childFragmentManager.findFragmentByTag(T::class.java.simpleName) as? T

    private fun MainActivity.tab(index: Int): View {
        val tabs = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        waitUntil { tabs.menu.size() == 3 }
        return (tabs.getChildAt(0) as ViewGroup).getChildAt(index)
    }

    /** Picks the second account in the accounts dialog opened from the account page. */
    private fun MainActivity.pickTheSecondAccount() {
        tap(page()!!.requireView().findViewById(R.id.llAccountNumberAndIcon))
        waitUntil { dialog<AccountsDialogFragment>()?.view?.texts()?.contains("#${second.accountNumber}") == true }
        val accounts = dialog<AccountsDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvListOfAccounts)
        tap(accounts.findViewHolderForAdapterPosition(1)!!.itemView)
    }

    /** The price shown after [symbol] on the current page, once the symbol is shown. */
    private fun MainActivity.price(symbol: String): String? =
        page()?.view?.texts()?.let { texts -> texts.drop(texts.indexOf(symbol).takeIf { it >= 0 } ?: return null).firstOrNull { it.matches(Regex("\\d+\\.\\d+")) } }

    @Test
    fun theTabsOpenTheAccountTradeAndMarketsPagesAndTheToolbarOpensTheProfileMenu() {
        val activity = onMainPage()
        val title = activity.mainPage().requireView().findViewById<TextView>(R.id.title)
        waitUntil { activity.page() is AccountFragment }
        assertTrue(activity.page() is AccountFragment)

        tap(activity.tab(1))
        waitUntil { activity.page() is TradeFragment }
        assertTrue(activity.page() is TradeFragment)
        assertEquals(activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(1).title, title.text.toString())
        tap(activity.tab(2))
        waitUntil { activity.page() is MarketsFragment }
        assertTrue(activity.page() is MarketsFragment)
        tap(activity.tab(0))
        waitUntil { activity.page() is AccountFragment }
        assertTrue(activity.page() is AccountFragment)

        val toolbar = activity.mainPage().binding!!.toolbar.toolbar
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        activity.waitFor(R.id.fragmentProfileMenu)
    }

    @Test
    fun theGracePeriodNotifierShowsOnTheMainPageForAUserInAGracePeriod() {
        user.graceDaysLeft = 9
        val activity = onMainPage()
        waitUntil { activity.dialog<GracePeriodNotifierDialogFragment>()?.view?.findViewById<TextView>(R.id.tvDays)?.text?.toString() == "9" }
        val notifier = activity.dialog<GracePeriodNotifierDialogFragment>()
        assertEquals("9", notifier!!.requireView().findViewById<TextView>(R.id.tvDays).text.toString())
    }

    @Test
    fun anAccountPickedInTheAccountsDialogIsThenShownOnTheAccountPage() {
        val activity = onMainPage()
        waitUntil { activity.page()?.view?.texts()?.contains("#${first.accountNumber}") == true }
        activity.pickTheSecondAccount()

        waitUntil { activity.page()!!.requireView().texts().contains("#${second.accountNumber}") }
        val shown = activity.page()!!.requireView().texts()
        assertTrue(shown.toString(), shown.contains("#${second.accountNumber}") && !shown.contains("#${first.accountNumber}"))
    }

    @Test
    fun theInfoAndMoreDialogsOpenFromTheMainPageWithTheActiveAccountsData() {
        backend.tradingSocket.openPosition(first.accountNumber, "EURUSD", TradingSocket.BUY, 1.0)
        val activity = onMainPage()
        waitUntil { activity.page()?.view?.texts()?.contains("#${first.accountNumber}") == true }
        tap(activity.page()!!.requireView().findViewById(R.id.ivAccountInfo))
        waitUntil { activity.dialog<AccountInfoDialogFragment>()?.view?.texts()?.contains("2500.00 USD") == true }
        val info = activity.dialog<AccountInfoDialogFragment>()!!.requireView().texts()
        assertTrue(info.toString(), info.containsAll(listOf("#${first.accountNumber}", "2500.00 USD", "1:100")))
        // the open position's margin comes with the trading socket's account state (the account list says 0)
        waitUntil { activity.dialog<AccountInfoDialogFragment>()!!.requireView().findViewById<TextView>(R.id.tvMarginValue).text.let { it.endsWith(" USD") && it != "0.00 USD" } }
        activity.dialog<AccountInfoDialogFragment>()!!.dismiss()

        tap(activity.page()!!.requireView().findViewById(R.id.flMore))
        waitUntil { activity.dialog<AccountMoreDialogFragment>()?.view != null }
        // its account settings item opens the settings of the active account
        tap(activity.dialog<AccountMoreDialogFragment>()!!.requireView().findViewById(R.id.tvAccountSettings))
        activity.waitFor(R.id.fragmentAccountSettings)
    }

    @Test
    fun thePromotionBannerOpenedFromTheAccountPageShowsItsTextsAndItsButtonOpensTheDepositOfTheActiveAccount() {
        backend.store.mobileBanners += mapOf(
            "id" to "promo-1", "title" to "Deposit bonus", "subtitle" to "For new traders",
            "description" to "<b>Double</b> your first deposit", "buttonText" to "Get the bonus",
            "imageLink" to "", "actionLink" to SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT.type,
        )
        val activity = onMainPage()
        waitUntil { activity.page()?.view?.texts()?.contains("#${first.accountNumber}") == true }
        // the account page's promotion banner, as the app's use case gets it, handed to the account page as its banner's click does
        val banner = runBlocking { KoinJavaComponent.get<GetPromotionBannerUseCase>(GetPromotionBannerUseCase::class.java).execute(Unit) }
        (activity.page() as AccountFragment).viewModel.obtainAction(
            AccountAction.OpenPromoBannerDetails((banner as Result.Success<PromotionBannerModel>).value),
        )

        activity.waitFor(R.id.fragmentBanner)
        waitUntil { activity.window.decorView.texts().contains("Get the bonus") }
        val shown = activity.window.decorView.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Deposit bonus", "Double your first deposit", "Get the bonus")))
        activity.click("Get the bonus")
        activity.waitFor(R.id.fragmentSpa)
        val spa = activity.navController().currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!
        assertEquals(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT to first.id, spa.endpoint to spa.params?.accountId)
    }

    @Test
    fun afterAnotherAccountIsPickedTheTradeTabShowsItsFoldersWithMovingPricesAndTheAccountPageItsEquityFromTheSocket() {
        backend.tradingSocket.openPosition(second.accountNumber, "EURUSD", TradingSocket.BUY, 1.0)
        val activity = onMainPage()
        waitUntil { activity.page()?.view?.texts()?.contains("#${first.accountNumber}") == true }
        tap(activity.tab(1))
        waitUntil { activity.page() is TradeFragment }
        tap(activity.tab(0))
        waitUntil { activity.page() is AccountFragment }
        activity.pickTheSecondAccount()

        // the account page: the picked account's equity from its trading socket (the balance and its open position's profit), moving
        val balance = { activity.page()!!.requireView().findViewById<TextView>(R.id.tvAccountBalance).text.toString() }
        waitUntil { activity.page()!!.requireView().texts().contains("#${second.accountNumber}") && balance() !in listOf("", "7,000.00 USD") }
        val equity = balance()
        assertTrue(equity, equity.endsWith(" USD") && equity != "7,000.00 USD")
        waitUntil { balance() != equity }
        assertTrue(equity, balance() != equity)

        // the trade tab: the picked account's folders, their prices moving with the ticks
        tap(activity.tab(1))
        waitUntil { activity.page() is TradeFragment && activity.price("EURUSD") != null }
        val shown = activity.page()!!.requireView().texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("#${second.accountNumber}", "Forex", "EURUSD", "GBPUSD")))
        assertEquals(View.GONE, activity.page()!!.requireView().findViewById<View>(R.id.llTradeStubContainer).visibility)
        val price = activity.price("EURUSD")
        waitUntil { activity.price("EURUSD") != price }
        assertTrue(price, activity.price("EURUSD") != price)
    }
}
