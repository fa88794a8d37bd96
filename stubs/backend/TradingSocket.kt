// Stand-in for the broker's trading WebSocket (the MT5 stream at /api/v2/fxtr/stream that
// app.socket.SocketRepository opens with the trading token from `tradingCreateToken`). Served
// through OkHttp MockWebServer's WebSocket upgrade; answers the requests the app sends in the
// message types app.socket.OnMessageReceivedAction reads, from in-memory state: each token's
// account with its open positions and closed deals, quotes that move by a seeded random walk.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * @param accountForToken the account a trading token was issued for, null for an unknown token
 *   (the upgrade is then refused with 401, which the app answers by refreshing its token).
 */
class TradingSocket(
    private val accountForToken: (String) -> TradingAccount?,
    seed: Long = 1L,
    private val tickMillis: Long = 100L,
    private val accountOfLogin: (String) -> TradingAccount? = { null },
) {

    data class TradingAccount(val login: String, val currency: String, val balance: Double, val leverage: Long)

    data class Instrument(val symbol: String, val digits: Int, val price: Double, val spread: Double, val contractSize: Double)

    data class Position(
        val ticket: Long,
        val symbol: String,
        val type: Int,
        val volume: Double,
        val price: Double,
        var sl: Double? = null,
        var tp: Double? = null,
        val timeCreated: Long = System.currentTimeMillis(),
        var closePrice: Double? = null,
        var profit: Double = 0.0,
        var timeClosed: Long? = null,
    )

    private class Ledger(val account: TradingAccount) {
        var balance = account.balance
        val positions = CopyOnWriteArrayList<Position>()
        val closed = CopyOnWriteArrayList<Position>()
        val pendings = CopyOnWriteArrayList<Position>()
    }

    private inner class Session(val login: String, val socket: WebSocket) {
        var ticksSymbol: String? = null
        var filteredSymbols: List<String> = emptyList()
        var accountInterval: Long? = null
        var lastAccountState = 0L
        var ordersSubscribed = false
        var positionsSubscribed = false
    }

    val instruments = listOf(
        Instrument("EURUSD", 5, 1.08500, 0.00010, 100_000.0),
        Instrument("GBPUSD", 5, 1.27000, 0.00012, 100_000.0),
        Instrument("USDJPY", 3, 151.500, 0.012, 100_000.0),
        Instrument("XAUUSD", 2, 2330.00, 0.20, 100.0),
        Instrument("BTCUSD", 2, 64000.00, 15.0, 1.0),
    )

    private val gson = Gson()
    private val random = Random(seed)
    private val mids = ConcurrentHashMap(instruments.associate { it.symbol to it.price })
    private val ledgers = ConcurrentHashMap<String, Ledger>()
    private val sessions = CopyOnWriteArrayList<Session>()
    private val tickets = AtomicLong(1000)
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "trading-socket").apply { isDaemon = true } }

    init {
        timer.scheduleAtFixedRate({ runCatching { step() } }, tickMillis, tickMillis, TimeUnit.MILLISECONDS)
    }

    /** Route handler for the stream path: the WebSocket upgrade for a known token, 401 otherwise. */
    fun handle(request: RecordedRequest): MockResponse {
        val token = request.requestUrl?.queryParameter("stream-auth").orEmpty()
        val account = accountForToken(token) ?: return MockResponse().setResponseCode(401)
        ledgers.getOrPut(account.login) { Ledger(account) }
        return MockResponse().withWebSocketUpgrade(listener(account.login))
    }

    /** Opens a position on [login]'s account at the current price (positions come from trading, not from this stream). */
    fun openPosition(login: String, symbol: String, type: Int, volume: Double): Position {
        val price = if (type == BUY) ask(symbol) else bid(symbol)
        val position = Position(tickets.incrementAndGet(), symbol, type, volume, price)
        ledger(login).positions += position
        return position
    }

    fun positions(login: String): List<Position> = ledger(login).positions.toList()

    /** Places a pending order on [login]'s account at [price]; a CloseOrder for its ticket deletes it. */
    fun placePendingOrder(login: String, symbol: String, type: Int, volume: Double, price: Double): Position =
        Position(tickets.incrementAndGet(), symbol, type, volume, price).also { ledger(login).pendings += it }

    fun pendingOrders(login: String): List<Position> = ledger(login).pendings.toList()

    fun closedPositions(login: String): List<Position> = ledger(login).closed.toList()

    /** Closes [ticket] on [login]'s account at the current price, as a close from another terminal would. */
    fun closePosition(login: String, ticket: Long): Position {
        val ledger = ledger(login)
        val position = ledger.positions.first { it.ticket == ticket }
        position.closePrice = if (position.type == BUY) bid(position.symbol) else ask(position.symbol)
        position.profit = profit(position, position.closePrice!!)
        position.timeClosed = System.currentTimeMillis()
        ledger.positions.remove(position)
        ledger.closed += position
        ledger.balance += position.profit
        return position
    }

    fun stop() {
        timer.shutdownNow()
        sessions.forEach { it.socket.close(1001, "Server stopped") }
    }

    private fun ledger(login: String) = ledgers.getOrPut(login) { Ledger(accountOfLogin(login) ?: TradingAccount(login, "USD", 10_000.0, 100)) }

    private fun listener(login: String) = object : WebSocketListener() {
        var session: Session? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            session = Session(login, webSocket).also { sessions += it }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            session?.let { runCatching { onRequest(it, gson.fromJson(text, JsonObject::class.java)) } }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sessions.remove(session)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sessions.remove(session)
        }
    }

    private fun onRequest(session: Session, request: JsonObject) {
        val type = request.get("type")?.asString.orEmpty()
        val id = request.get("id")?.asLong ?: 0L
        val body = request.getAsJsonObject("body")
        val ledger = ledger(session.login)
        when (type) {
            "GetUser" -> send(session, "GetUser", id, mapOf(
                "currency" to ledger.account.currency,
                "leverage" to ledger.account.leverage,
                "enabled" to true,
                "trade_enabled" to true
            ))
            "GetServerTime" -> send(session, "Time", id, mapOf("time" to System.currentTimeMillis()))
            "GetInstruments" -> send(session, "GetInstruments", id, instruments.map {
                mapOf("symbol" to it.symbol, "digits" to it.digits, "volume_step" to 0.01)
            })
            "AccountStateSubscribe" -> {
                session.accountInterval = body?.get("interval")?.asLong ?: 0L
                sendAccountState(session)
            }
            "AccountStateUnsubscribe" -> session.accountInterval = null
            "OrdersSubscribe" -> session.ordersSubscribed = true
            "OrdersUnsubscribe" -> session.ordersSubscribed = false
            "PositionsSubscribe" -> session.positionsSubscribed = true
            "PositionsUnsubscribe" -> session.positionsSubscribed = false
            "TicksSubscribe" -> session.ticksSymbol = body?.get("symbol")?.asString
            "TicksUnsubscribe" -> session.ticksSymbol = null
            "TicksFilteredSubscribe" -> session.filteredSymbols = body?.getAsJsonArray("symbol")?.map { it.asString }.orEmpty()
            "CloseOrder" -> closePosition(session, ledger, id, body?.get("ticket")?.asLong ?: 0L)
            "ModifyOrder" -> modifyPosition(session, ledger, id, body)
        }
    }

    private fun closePosition(session: Session, ledger: Ledger, id: Long, ticket: Long) {
        ledger.pendings.find { it.ticket == ticket }?.let { return deletePendingOrder(session, ledger, id, it) }
        val position = ledger.positions.find { it.ticket == ticket }
            ?: return send(session, "CloseOrder", id, mapOf("code" to POSITION_CLOSED, "message" to "Position $ticket is not open"))
        val price = if (position.type == BUY) bid(position.symbol) else ask(position.symbol)
        position.closePrice = price
        position.profit = profit(position, price)
        position.timeClosed = System.currentTimeMillis()
        ledger.positions.remove(position)
        ledger.closed += position
        ledger.balance += position.profit
        send(session, "CloseOrder", id, mapOf(
            "code" to 0, "result" to REQUEST_DONE, "ticket" to ticket, "price" to price, "time" to System.currentTimeMillis()
        ))
        sessions.filter { it.login == session.login }.forEach {
            if (it.positionsSubscribed) send(it, "SubscriptionsPosition", 0L, mapOf("position" to ticket))
            sendAccountState(it)
        }
    }

    private fun deletePendingOrder(session: Session, ledger: Ledger, id: Long, order: Position) {
        ledger.pendings.remove(order)
        send(session, "CloseOrder", id, mapOf("code" to 0, "result" to REQUEST_DONE, "ticket" to order.ticket, "time" to System.currentTimeMillis()))
        sessions.filter { it.login == session.login }.forEach { sendAccountState(it) }
    }

    private fun modifyPosition(session: Session, ledger: Ledger, id: Long, body: JsonObject?) {
        val ticket = body?.get("ticket")?.asLong ?: 0L
        val position = ledger.positions.find { it.ticket == ticket }
            ?: return send(session, "ModifyOrder", id, mapOf("code" to POSITION_CLOSED, "message" to "Position $ticket is not open"))
        position.sl = body?.get("sl")?.takeUnless { it.isJsonNull }?.asDouble
        position.tp = body?.get("tp")?.takeUnless { it.isJsonNull }?.asDouble
        send(session, "ModifyOrder", id, mapOf(
            "code" to 0, "result" to REQUEST_DONE, "ticket" to ticket, "price" to position.price, "time" to System.currentTimeMillis()
        ))
        sessions.filter { it.login == session.login }.forEach {
            if (it.positionsSubscribed) send(it, "SubscriptionsPosition", 0L, mapOf("position" to ticket))
            sendAccountState(it)
        }
    }

    private fun step() {
        instruments.forEach { instrument ->
            mids.computeIfPresent(instrument.symbol) { _, mid ->
                mid + (random.nextDouble() - 0.5) * instrument.spread * 4
            }
        }
        val now = System.currentTimeMillis()
        sessions.forEach { session ->
            session.ticksSymbol?.takeIf { mids.containsKey(it) }?.let { send(session, "Tick", 0L, tick(it, now)) }
            session.filteredSymbols.filter { mids.containsKey(it) }.forEach { send(session, "FilteredTick", 0L, tick(it, now)) }
            val interval = session.accountInterval
            if (interval != null && now - session.lastAccountState >= interval) sendAccountState(session)
        }
    }

    private fun sendAccountState(session: Session) {
        if (session.accountInterval == null) return
        session.lastAccountState = System.currentTimeMillis()
        val ledger = ledger(session.login)
        val orders = ledger.positions.map { position ->
            val current = if (position.type == BUY) bid(position.symbol) else ask(position.symbol)
            mapOf(
                "ticket" to position.ticket,
                "position_id" to position.ticket,
                "price" to position.price,
                "current_price" to current,
                "volume" to position.volume,
                "type" to position.type,
                "symbol" to position.symbol,
                "sl" to position.sl,
                "tp" to position.tp,
                "commission" to 0.0,
                "swap" to 0.0,
                "profit" to profit(position, current),
                "time_created" to position.timeCreated,
                "time_updated" to position.timeCreated
            )
        }
        val margin = ledger.positions.sumOf { it.volume * contractSize(it.symbol) * it.price / ledger.account.leverage }
        val equity = ledger.balance + orders.sumOf { it["profit"] as Double }
        send(session, "AccountState", 0L, mapOf(
            "balance" to ledger.balance,
            "account" to ledger.account.login,
            "equity" to equity,
            "credit" to 0.0,
            "margin" to margin,
            "margin_level" to if (margin > 0) equity / margin * 100 else 0.0,
            "free_margin" to equity - margin,
            "currency" to ledger.account.currency,
            "orders" to orders,
            "pendings" to ledger.pendings.map { order ->
                mapOf(
                    "ticket" to order.ticket, "price" to order.price, "price_current" to if (order.type % 2 == BUY) ask(order.symbol) else bid(order.symbol),
                    "volume" to order.volume, "type" to order.type, "symbol" to order.symbol, "time_created" to order.timeCreated,
                )
            }
        ))
    }

    private fun tick(symbol: String, time: Long) = mapOf("symbol" to symbol, "time" to time, "bid" to bid(symbol), "ask" to ask(symbol))

    private fun profit(position: Position, current: Double): Double {
        val direction = if (position.type == BUY) 1 else -1
        return (current - position.price) * direction * position.volume * contractSize(position.symbol)
    }

    private fun instrument(symbol: String) = instruments.first { it.symbol == symbol }

    private fun contractSize(symbol: String) = instrument(symbol).contractSize

    private fun bid(symbol: String) = round(symbol, mids.getValue(symbol) - instrument(symbol).spread / 2)

    private fun ask(symbol: String) = round(symbol, mids.getValue(symbol) + instrument(symbol).spread / 2)

    private fun round(symbol: String, price: Double) = "%.${instrument(symbol).digits}f".format(java.util.Locale.US, price).toDouble()

    private fun send(session: Session, type: String, id: Long, body: Any) {
        session.socket.send(gson.toJson(mapOf("type" to type, "id" to id, "body" to body)))
    }

    companion object {
        const val BUY = 0
        const val SELL = 1
        private const val REQUEST_DONE = 10009
        private const val POSITION_CLOSED = 10036
    }
}
