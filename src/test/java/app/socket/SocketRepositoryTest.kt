package app.socket

import analytics.dispatch.AnalyticsHandler
import app.data.analytics.DefaultPreference
import app.data.payments.SocketUpdateSender
import app.preferences.LocalePreferences
import app.request.SocketRequestHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketFilteredTickResponse
import com.elredex.domain.model.socket.SocketOrderCloseResponse
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketRequestBody.CloseOrderBody
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.google.gson.Gson
import data.repository.account.AccountRepository2
import datetime.DateTimeHelper
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payloadworker.PayloadDownloader
import stubs.backend.BackendServer
import stubs.backend.TradingSocket

@RunWith(RobolectricTestRunner::class)
class SocketRepositoryTest {

    private val gson = Gson()
    private val server = BackendServer().start()
    private val user = server.store.addUser("trader@example.com", "Secret123!", "CY")
    private val account = server.store.openAccount(user, "real", "mt5", "g-1", "100", 10_000.0)
    private val login = account.accountNumber
    private val tradingSocket = server.tradingSocket
    private val updates = Channel<SocketUpdateModel>(Channel.UNLIMITED)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val analytics = CopyOnWriteArrayList<AnalyticsEvent>()
    private lateinit var repository: SocketRepository

    private fun repositoryFor(token: String) {
        val sender = SocketUpdateSender()
        scope.launch { sender.collect { updates.send(it) } }
        repository = SocketRepository(
            sender,
            accounts(server.store.tradingHost, token),
            LocalePreferences(stub<DefaultPreference> { "en" }),
            object : AnalyticsHandler {
                override fun dispatch(event: AnalyticsEvent) = Result.Success(Unit).also { analytics += event }
            },
            PayloadDownloader(),
            RuntimeEnvironment.getApplication(),
            DateTimeHelper(),
            SocketRequestHelper()
        )
    }

    @After
    fun tearDown() {
        if (::repository.isInitialized) repository.clearSession()
        scope.cancel()
        server.stop()
    }

    @Test
    fun streamsTheTokensAccountWithItsPositionsAndMovingQuotesAndAClosedPositionLeaves() = runBlocking {
        val eurusd = tradingSocket.openPosition(login, "EURUSD", TradingSocket.BUY, 0.1)
        val gold = tradingSocket.openPosition(login, "XAUUSD", TradingSocket.SELL, 0.01)
        repositoryFor(server.store.issueTradingToken(user, account).token)
        repository.onSubscribe(listOf("EURUSD"))

        repository.onConnected()

        val account = next(SocketResponseType.ACCOUNT_TYPE, SocketOrderResponse::class.java).body!!
        assertEquals(login, account.account)
        assertEquals(listOf(eurusd.ticket, gold.ticket), account.orders!!.map { it.ticket })

        val ticks = List(10) { next(SocketResponseType.FILTERED_TICK_TYPE, SocketFilteredTickResponse::class.java).body!! }
        assertTrue(ticks.all { it.symbol == "EURUSD" })
        assertTrue(ticks.map { it.bid }.distinct().size > 1)

        repository.onMessage(SocketRequestHelper().createRequest("CloseOrder", 7L, CloseOrderBody(eurusd.ticket, 0.1)))

        val closed = next(SocketResponseType.CLOSE_ORDER_TYPE, SocketOrderCloseResponse::class.java)
        assertEquals(7L, closed.id)
        assertEquals(eurusd.ticket, closed.body!!.ticket)
        val after = next(SocketResponseType.ACCOUNT_TYPE, SocketOrderResponse::class.java).body!!
        assertEquals(listOf(gold.ticket), after.orders!!.map { it.ticket })
        assertEquals(listOf(eurusd.ticket), tradingSocket.closedPositions(login).map { it.ticket })
    }

    @Test
    fun anUnknownTokenIsRefusedThenRefreshedOnceThenTheSessionIsCleared() = runBlocking {
        var upgrades = 0
        server.routes["/api/v2/fxtr/stream"] = { upgrades++; tradingSocket.handle(it) }
        repositoryFor("no-such-token")

        repository.onConnected()

        withTimeout(10_000) { while (analytics.none { it is AnalyticsEvent.SocketClosed }) delay(50) }
        assertEquals(2, upgrades)
    }

    private suspend fun <T> next(type: SocketResponseType, cls: Class<T>): T = withTimeout(10_000) {
        var update: SocketUpdateModel
        do update = updates.receive() while (update.type != type)
        gson.fromJson(update.text, cls)
    }

    // the socket reads the active account and its trading token; nothing else of the repository
    private fun accounts(host: String, token: String) = stub<AccountRepository2> { method ->
        when (method.returnType) {
            Account::class.java -> Account(
                "a-1", login, "live", 10_000.0, "USD", null, false, null, null, false, "100", "mt5", "", "MT5", "real",
                false, true, true, true, true, false, false, "Account", true, false, false, emptyList(), null, null, null
            )
            TradeTokenModel::class.java -> TradeTokenModel(token, null, null, "srv", null, host, login, null, null)
            Result::class.java -> Result.Success(null)
            else -> Unit
        }
    }

    private inline fun <reified T> stub(crossinline answer: (Method) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method) } as T
}
