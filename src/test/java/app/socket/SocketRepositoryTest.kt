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
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.net.InetAddress
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payloadworker.PayloadDownloader
import stubs.backend.TradingSocket

@RunWith(RobolectricTestRunner::class)
class SocketRepositoryTest {

    private val gson = Gson()
    private val server = MockWebServer()
    private val tradingSocket = TradingSocket(
        accountForToken = { token -> if (token == TOKEN) TradingSocket.TradingAccount(LOGIN, "USD", 10_000.0, 100) else null },
        seed = 42L
    )
    private val updates = Channel<SocketUpdateModel>(Channel.UNLIMITED)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val analytics = CopyOnWriteArrayList<AnalyticsEvent>()
    private lateinit var repository: SocketRepository

    @Before
    fun setUp() {
        // the app opens wss://: the stand-in serves TLS with a certificate this JVM is told to trust
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        val trustStore = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate)
            trustStore.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = tradingSocket.handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    private fun repositoryFor(token: String) {
        val sender = SocketUpdateSender()
        scope.launch { sender.collect { updates.send(it) } }
        repository = SocketRepository(
            sender,
            accounts("127.0.0.1:${server.port}", token),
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
        tradingSocket.stop()
        server.shutdown()
    }

    @Test
    fun streamsTheTokensAccountWithItsPositionsAndMovingQuotesAndAClosedPositionLeaves() = runBlocking {
        val eurusd = tradingSocket.openPosition(LOGIN, "EURUSD", TradingSocket.BUY, 0.1)
        val gold = tradingSocket.openPosition(LOGIN, "XAUUSD", TradingSocket.SELL, 0.01)
        repositoryFor(TOKEN)
        repository.onSubscribe(listOf("EURUSD"))

        repository.onConnected()

        val account = next(SocketResponseType.ACCOUNT_TYPE, SocketOrderResponse::class.java).body!!
        assertEquals(LOGIN, account.account)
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
        assertEquals(listOf(eurusd.ticket), tradingSocket.closedPositions(LOGIN).map { it.ticket })
    }

    @Test
    fun anUnknownTokenIsRefusedThenRefreshedOnceThenTheSessionIsCleared() = runBlocking {
        repositoryFor("no-such-token")

        repository.onConnected()

        withTimeout(10_000) { while (analytics.none { it is AnalyticsEvent.SocketClosed }) delay(50) }
        assertEquals(2, server.requestCount)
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
                "a-1", LOGIN, "live", 10_000.0, "USD", null, false, null, null, false, "100", "mt5", "", "MT5", "real",
                false, true, true, true, true, false, false, "Account", true, false, false, emptyList(), null, null, null
            )
            TradeTokenModel::class.java -> TradeTokenModel(token, null, null, "srv", null, host, LOGIN, null, null)
            Result::class.java -> Result.Success(null)
            else -> Unit
        }
    }

    private inline fun <reified T> stub(crossinline answer: (Method) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method) } as T

    private companion object {
        const val TOKEN = "trading-token-1"
        const val LOGIN = "5001"
        const val PASSWORD = "stand-in"
    }
}
