package com.elredex.presentation.screens.trade

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import org.robolectric.Shadows.shadowOf
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.RecyclerView
import config.RemoteConfig
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.trade.main.ui.TradeFragment
import com.justmarkets.R
import data.repository.account.AccountRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase
import socketusecases.SubscribeOnEverythingUseCase

/**
 * From the start, a signed-in trader with an MT5 account on the trade page (the main page's tab, hosted as the main
 * page hosts it): the account's instrument folders with quotes that move with the stand-in's ticks; search by name;
 * an instrument opens its page or the MT5 terminal.
 */
class TradeJobTest : AppJobTest() {

    private val symbols = mutableListOf<String>()
    private var login = ""

    private inline fun <reified T> koin(): T = KoinJavaComponent.get(T::class.java)

    /** Starts the app, signs in, loads the active account and connects the trading socket, as the main page does. */
    private fun signedInTradePage(): MainActivity {
        val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")
        login = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0).accountNumber
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        val signIn = runBlocking { koin<SignInUserUseCase>()(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device")) }
        assertTrue(signIn.toString(), signIn is Result.Success)
        val accounts = koin<AccountRepository2>()
        assertTrue(runBlocking { accounts.getActiveAccount() } is Result.Success)
        koin<SubscribeOnEverythingUseCase>()()
        waitUntil { (accounts.getAccountInstruments() as? Result.Success)?.value != null }
        val page = TradeFragment.newInstance({ symbols += it }, {}, {}, {})
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity
    }

    private fun MainActivity.price(symbol: String): String? {
        val texts = window.decorView.texts()
        return texts.indexOf(symbol).takeIf { it >= 0 }?.let { i -> texts.drop(i).firstOrNull { it.matches(Regex("\\d+\\.\\d+")) } }
    }

    /** The trade page's instruments searched: its search button's action starts from the main page (not in the build), so taken as that action does. */
    private fun signedInTradeSearch(): MainActivity {
        val activity = signedInTradePage()
        waitUntil { activity.price("EURUSD") != null }
        val shown = activity.findViewById<RecyclerView>(R.id.rvInstrumentsList).adapter as AsyncListDifferDelegationAdapter<*>
        val toSearch = MainPageFragmentDirections.mainPageToTradeSearch(TradeInstrumentsArgument(shown.items.map { it as TradeInstrumentUiModel }))
        activity.navController().navigate(R.id.fragmentTradeSearch, toSearch.arguments)
        activity.waitFor(R.id.fragmentTradeSearch)
        return activity
    }

    /** GBPUSD searched by name and tapped, the instrument's own page on or off. */
    private fun gbpusdTappedInSearch(oneSymbolScreen: Boolean): MainActivity {
        RemoteConfig.getInstance().set("isOneSymbolScreenEnabled", oneSymbolScreen)
        val activity = signedInTradeSearch()
        activity.findViewById<EditText>(R.id.etTradeSearch).setText("gbp")
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvTradeInstruments).texts().contains("GBPUSD") }
        tap(activity.row("GBPUSD", R.id.rvTradeInstruments).findViewById(R.id.flItemsContentContainer))
        return activity
    }

    /** The shown row of [symbol] in the list [listId]: the selected folder's, or the search's. */
    private fun MainActivity.row(symbol: String, listId: Int = R.id.rvInstrumentsList): View {
        val list = findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }.single { it.texts().contains(symbol) }
    }

    @Test
    fun theAccountsFoldersShowQuotesThatMoveWithTheTicksAndAnInstrumentOpensItsPage() {
        RemoteConfig.getInstance().set("isOneSymbolScreenEnabled", true)
        val activity = signedInTradePage()

        waitUntil { activity.price("EURUSD") != null }
        val texts = activity.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Forex", "EURUSD", "GBPUSD")))
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvListOfInstrumentCategories).adapter?.itemCount)
        val first = activity.price("EURUSD")
        waitUntil { activity.price("EURUSD") != first }
        assertNotEquals(first, activity.price("EURUSD"))

        tap(activity.row("GBPUSD").findViewById(R.id.flItemsContentContainer))
        waitUntil { symbols.isNotEmpty() }
        assertEquals(listOf("GBPUSD"), symbols)
    }

    @Test
    fun searchFindsAnInstrumentByNameAndAnUnknownNameFindsNone() {
        val activity = signedInTradeSearch()
        val search = activity.findViewById<EditText>(R.id.etTradeSearch)
        val results = activity.findViewById<RecyclerView>(R.id.rvTradeInstruments)
        search.setText("gbp")
        waitUntil { results.texts().contains("GBPUSD") && !results.texts().contains("EURUSD") }
        assertEquals(listOf("GBPUSD"), results.texts().filter { it.endsWith("USD") }.distinct())
        search.setText("unknown")
        waitUntil { results.texts().none { it.endsWith("USD") } }
        assertEquals(0, results.adapter?.itemCount)
    }

    @Test
    fun anInstrumentTappedInSearchOpensTheMt5TerminalAtTheTradeUrlTheAppBuilds() {
        val activity = gbpusdTappedInSearch(oneSymbolScreen = false)
        activity.waitFor(R.id.fragmentTerminal)
        val url = shadowOf(activity.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://127.0.0.1/terminal/real?mode=connect&"))
        assertTrue(url, url.endsWith("&lang=en&login=$login"))
    }

    @Test
    fun anInstrumentTappedInSearchOpensItsDetailWithItsLivePriceAndItsTradeButtonOpensTheMt5Terminal() {
        val activity = gbpusdTappedInSearch(oneSymbolScreen = true)
        activity.waitFor(R.id.fragmentTradeDetail)
        val chart = shadowOf(activity.findViewById<WebView>(R.id.wvContent))
        waitUntil { activity.window.decorView.texts().containsAll(listOf("GBPUSD", "#$login")) && chart.lastLoadedUrl != null }
        assertTrue(chart.lastLoadedUrl, chart.lastLoadedUrl.contains("symbol=GBPUSD&"))
        waitUntil { chart.lastEvaluatedJavascript.orEmpty().contains("\"symbol\":\"GBPUSD\"") }
        val price = chart.lastEvaluatedJavascript
        assertTrue(price, price.contains("\"bid\":1."))
        waitUntil { chart.lastEvaluatedJavascript != price }

        tap(activity.findViewById(R.id.tvTradeBtn))
        activity.waitFor(R.id.fragmentTerminal)
        val url = shadowOf(activity.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://127.0.0.1/terminal/real?mode=connect&"))
    }
}
