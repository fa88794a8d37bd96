/*
 * Keeps one streaming WebSocket to the current account's trading host: it opens the socket on
 * demand, subscribes to account state, orders, positions and ticks, and closes it with analytics.
 * The SocketRepositoryCallbacks methods drive control, while the listener built in openConnection
 * passes each socket event to helper blocks launched on connectionScope. The socket, listener,
 * scope and flags are shared mutable state, and resetState clears them together for both
 * clearSession and the unplanned-close path. Subscription callbacks first store their symbols in
 * socketRequestHelper, then send only when isConnectionAllowed holds and a socket exists, so a
 * later subscribeOnEverything picks them up.
 */
package app.socket

import android.content.Context
import app.data.payments.SocketUpdateSender
import app.interceptor.AcceptLanguageInterceptor
import payloadworker.PayloadDownloader
import app.preferences.LocalePreferences
import app.errors.CodedException
import analytics.dispatch.AnalyticsHandler
import io.sentry.Hint
import io.sentry.Sentry
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketErrorResponse
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketRequestBody.AccountRequestBody
import com.elredex.domain.model.socket.SocketRequestBody.SubscribeOnFilteredTicksBody
import com.elredex.domain.model.socket.SocketRequestBody.SubscribeOnTicksBody
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketStatisticsModel
import com.elredex.domain.model.socket.SocketUpdateModel
import data.repository.account.AccountRepository2
import com.google.gson.Gson
import zaltenia.TradeReturnCodes
import config.RemoteConfig
import app.request.SocketRequestHelper
import chat.ChatSessionHelper
import datetime.DateTimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SocketRepository(internal val socketGlobalObserver: SocketUpdateSender,
                       internal val accountRepository: AccountRepository2,
                       private val localeHelper: LocalePreferences,
                       private val analyticsRepository: AnalyticsHandler,
                       private val armenotechPayloadDownloader: PayloadDownloader,
                       internal val context: Context,
                       internal val dateTimeHelper: DateTimeHelper,
                       internal val socketRequestHelper: SocketRequestHelper) : SocketRepositoryCallbacks {

    /**
     * Stamped in openConnection and used for both durations. For example, opening at 1000 ms and
     * closing at 61000 ms records a connection duration of 60000.
     */
    private var connectTime = 0L

    internal var lastRequestTime: Long = 0
    private var webSocket: WebSocket? = null
    private var webSocketListener: WebSocketListener? = null
    /**
     * A new IO scope is made per connection and cancelled in resetState, which stops coroutines
     * launched by the old listener.
     */
    internal var connectionScope: CoroutineScope? = null

    /**
     * Only ever set to false in this class, on open.
     */
    internal var reconnecting: Boolean = false
    /**
     * Only ever set to false in this class, in resetState.
     */
    internal var connected: Boolean = false
    /**
     * Also the monitor for both synchronized blocks. openConnection re-enters it from inside
     * onConnected's lock, which works because JVM monitors are reentrant.
     */
    private val tag = SocketRepository::class.java.simpleName
    internal val socketStatisticsModel = SocketStatisticsModel()

    /**
     * Sends the raw request text as-is, and does nothing when no socket exists.
     */
    override fun onMessage(request: String) {
        webSocket?.apply {
            Timber.d("Socket request -> $request")
            send(request)
        }
    }

    override fun onError(symbols: String) {
        socketRequestHelper.ticksSymbol = symbols

        if (!isConnectionAllowed()) return

        webSocket?.apply {
            onMessage(socketRequestHelper.createRequest(type = "TicksSubscribe", body = SubscribeOnTicksBody(socketRequestHelper.ticksSymbol)))
        }
    }

    /**
     * This is a double check. The outer test skips locking when a socket already exists, and the
     * inner recheck stops two threads from both opening one. With an existing socket, every
     * subscription is sent again instead.
     */
    override fun onConnected() {
        if (!isConnectionAllowed()) return

        if (webSocket == null) {
            synchronized(tag) {
                if (!isConnectionAllowed() || webSocket != null) return

                openConnection()

                // The downloader starts only on this path, so a reconnect through
                // reconnectAfterUnplannedClose does not start it again.
                armenotechPayloadDownloader.startDownloading(UpdateOrdersIntervalFunction(this))
            }
        } else {
            connectionScope?.launch {
                subscribeOnEverything()
            }
        }
    }

    override fun onDisconnected() {
        webSocket?.apply {
            // An empty filtered list with true clears the tick filter, and the ticks unsubscribe
            // reuses the last stored symbol.
            listOf(
                socketRequestHelper.createRequest("AccountStateUnsubscribe"),
                socketRequestHelper.createRequest("OrdersUnsubscribe"),
                socketRequestHelper.createRequest("PositionsUnsubscribe"),
                socketRequestHelper.createRequest("TicksFilteredSubscribe", body = SubscribeOnFilteredTicksBody(emptyList(), true)),
                socketRequestHelper.createRequest("TicksUnsubscribe", body = SubscribeOnTicksBody(socketRequestHelper.ticksSymbol))).forEach {
                onMessage(it)
            }
        }
    }

    override fun onSubscribe(symbols: List<String>) {
        socketRequestHelper.filteredSymbols = symbols

        if (!isConnectionAllowed()) return

        webSocket?.apply {
            onMessage(socketRequestHelper.createRequest("TicksFilteredSubscribe", body = SubscribeOnFilteredTicksBody(socketRequestHelper.filteredSymbols, true)))
        }
    }

    override fun clearSession() {
        // The duration must be computed and dispatched before clearData wipes the statistics.
        socketStatisticsModel.socketConnectionDuration = System.currentTimeMillis() - connectTime
        analyticsRepository.dispatch(AnalyticsEvent.SocketClosed(armenotechPayloadDownloader.statistics, socketStatisticsModel))
        socketStatisticsModel.clearData()
        armenotechPayloadDownloader.clear()
        resetState()
    }

    override fun onTokenUpdated(symbols: String) {
        socketRequestHelper.ticksSymbol = symbols

        if (!isConnectionAllowed()) return

        webSocket?.apply {
            onMessage(socketRequestHelper.createRequest("TicksUnsubscribe", body = SubscribeOnTicksBody(socketRequestHelper.ticksSymbol)))
        }
    }

    private fun resetState() {
        // Runs while webSocket is still set, so the unsubscribe requests go out before the close.
        onDisconnected()
        socketRequestHelper.retryCount = 0
        socketRequestHelper.accountUpdateInterval = RemoteConfig.getInstance().getLong("accountUpdateInterval")
        // Errors from close or cancel are swallowed, so the fields below are still reset.
        runCatching {
            webSocket?.close(CLOSE_PLANED, "Manual close")
            connectionScope?.cancel()
        }
        // Request ids start again from zero for the next connection.
        socketRequestHelper.requestId = 0
        webSocket = null
        webSocketListener = null
        connected = false
    }

    private fun isConnectionAllowed(): Boolean {
        // Returns false when there is no current account, when its platform differs from the fixed
        // string, or when ChatSessionHelper is disabled.
        return accountRepository.getCurrentAccount()?.platform == "mt5" && ChatSessionHelper.isEnabled()
    }

    internal fun openWebSocket() {
        // Does nothing until openConnection has built a listener.
        val listener = webSocketListener ?: return
        try {
            val tradeTokenModel = accountRepository.getTradeToken()
            val connectionTimeout = RemoteConfig.getInstance().getLong("socketConnectionTimeout")
            val host = tradeTokenModel?.tradingHost ?: ""
            val hosts = ChatSessionHelper.hosts()

            // Pins the trading host to the hosts supplied by ChatSessionHelper, so the TLS
            // connection must match them.
            val certificatePinner = CertificatePinner.Builder()
                    .add(host, *hosts)
                    .build()

            val client = OkHttpClient.Builder()
                    .readTimeout(connectionTimeout, TimeUnit.SECONDS)
                    .writeTimeout(connectionTimeout, TimeUnit.SECONDS)
                    .addInterceptor(AcceptLanguageInterceptor(localeHelper))
                    .hostnameVerifier(SocketHostnameVerifier())
                    .certificatePinner(certificatePinner)
                    .build()

            // Any missing token field becomes an empty string, in the host as well as in the
            // query.
            val url = "wss://${tradeTokenModel?.tradingHost
                    ?: ""}/api/v2/fxtr/stream?stream-auth=${tradeTokenModel?.tradingToken
                    ?: ""}&server_code=${tradeTokenModel?.tradingServerCode ?: ""}"

            // The auth token is kept out of the log output
            Timber.d("Socket connection try to open with token -> ***")
            Timber.d("Socket connection try to open with link -> ${url.substringBefore('?')}")

            val request = Request.Builder()
                    .url(url)
                    .build()

            // The connection is made asynchronously and results arrive on the listener. If
            // anything above throws, Sentry gets the error and webSocket stays null.
            webSocket = client.newWebSocket(request, listener)
        } catch (t: Throwable) {
            Sentry.captureException(t)
        }
    }

    private fun openConnection() {
        if (!isConnectionAllowed()) return
        synchronized(tag) {
            connectionScope = CoroutineScope(Dispatchers.IO)
            connectTime = System.currentTimeMillis()
            webSocketListener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Timber.d("Socket connection opened with response -> $response")
                    // Measures the time from the start of openConnection until the server accepted
                    // the socket.
                    socketStatisticsModel.socketConnectDuration = System.currentTimeMillis() - connectTime
                    reconnecting = false
                    // sendStartRequests returns the block to run, and it runs off the OkHttp
                    // callback thread.
                    connectionScope?.launch(block = sendStartRequests(this@SocketRepository))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Timber.d("Socket connection is closing with code -> $code and reason -> $reason")

                    // A close code other than CLOSE_PLANED, the code resetState uses, leads to a
                    // reconnect.
                    if (code != CLOSE_PLANED) reconnectAfterUnplannedClose(reason)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    Timber.d("Socket connection received failure -> ${t.localizedMessage} with code - ${response?.code}")
                    connectionScope?.launch(block = updateTokenOrClearData(t, this@SocketRepository, response))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Each message runs in its own coroutine on the IO dispatcher, so messages may
                    // be handled concurrently and out of order.
                    connectionScope?.launch(block = onMessageReceived(this@SocketRepository, text))
                }
            }
            openWebSocket()
        }
    }

    /**
     * The counters add up across reconnects and are cleared only by clearSession. Sentry gets a
     * CodedException with code 0, tagged as a socket connection error, and then a fresh connection
     * is opened.
     */
    internal fun reconnectAfterUnplannedClose(reason: String) {
        Timber.d("Socket connection is reconnected due to unplanned closing")
        socketStatisticsModel.socketConnectionDuration = System.currentTimeMillis() - connectTime
        socketStatisticsModel.unplannedDisconnections = socketStatisticsModel.unplannedDisconnections + 1
        val exception = CodedException(reason, 0)
        val attributes = Hint().apply {
            set("error_type", "socket_connection_error")
        }
        Sentry.getCurrentHub().captureException(exception, attributes)
        resetState()
        openConnection()
    }

    /**
     * The requests go in a fixed order: status, server time, account state with the configured
     * interval, orders and positions. Instruments are requested, after a one-second delay, only
     * when the repository has no successful non-null result. The filtered ticks request with the
     * stored symbols comes last.
     */
    suspend fun subscribeOnEverything() {
        onMessage(socketRequestHelper.getStatusRequest)
        onMessage(socketRequestHelper.getServerTimeRequest)
        onMessage(socketRequestHelper.createRequest(type = "AccountStateSubscribe", body = AccountRequestBody(socketRequestHelper.accountUpdateInterval)))
        onMessage(socketRequestHelper.createRequest("OrdersSubscribe"))
        onMessage(socketRequestHelper.createRequest("PositionsSubscribe"))
        val accountModel = accountRepository.getAccountInstruments()
        val isEmptyInstruments = !(accountModel is Result.Success && accountModel.value != null)
        if (isEmptyInstruments) {
            delay(TimeUnit.SECONDS.toMillis(1))
            lastRequestTime = System.currentTimeMillis()
            onMessage(socketRequestHelper.getInstrumentsRequest)
        }
        onMessage(socketRequestHelper.createRequest("TicksFilteredSubscribe", body = SubscribeOnFilteredTicksBody(socketRequestHelper.filteredSymbols, true)))
    }

    suspend fun handleErrorResponse(message: String) {
        // Parse failures are swallowed. Because runCatching is inline, the returns below leave the
        // whole function, so a null body, code 0 or an empty message emits nothing.
        runCatching {
            val response = Gson().fromJson(message, SocketErrorResponse::class.java)
            val errorResponse = response.body ?: return
            if (errorResponse.code == 0 || errorResponse.errorMessage.isNullOrEmpty()) return

            // The tables are checked in order: trade codes, then request codes, then general
            // codes, and anything else gets an empty name. A code found in both the trade and
            // request tables therefore becomes ErrorWithoutLocalization.
            val errorType = when {
                TradeReturnCodes.tradeCodeNames.containsKey(errorResponse.code) -> {
                    SocketErrorType.ErrorWithoutLocalization(TradeReturnCodes.tradeCodeNames[errorResponse.code]
                            ?: "", errorResponse.code, errorResponse.errorMessage ?: "")
                }
                TradeReturnCodes.requestCodeNames.containsKey(errorResponse.code) -> {
                    SocketErrorType.ErrorWithLocalization(TradeReturnCodes.requestCodeNames[errorResponse.code]
                            ?: "", errorResponse.code, errorResponse.errorMessage ?: "")
                }
                TradeReturnCodes.codeNames.containsKey(errorResponse.code) -> {
                    SocketErrorType.OtherError(TradeReturnCodes.codeNames[errorResponse.code]
                            ?: "", errorResponse.code, errorResponse.errorMessage ?: "")
                }
                else -> {
                    SocketErrorType.OtherError("", errorResponse.code, errorResponse.errorMessage ?: "")
                }
            }

            // The account id falls back to an empty string when there is no current account.
            analyticsRepository.dispatch(AnalyticsEvent.SocketHasError(response.type,
                    accountRepository.getCurrentAccount()?.id ?: "",
                    errorType.code.toString(),
                    errorType.name))

            socketGlobalObserver.emit(SocketUpdateModel(error = errorType))
        }
    }

    suspend fun publishUpdate(responseType: SocketResponseType, message: String) {
        // The update is emitted before any follow-up, and this call suspends through the 15-second
        // wait for user responses.
        socketGlobalObserver.emit(SocketUpdateModel(type = responseType, text = message))

        sendCorrectRequestIfNeed(responseType)
    }

    private suspend fun sendCorrectRequestIfNeed(responseType: SocketResponseType) {
        // Each user response schedules the next GetUser request, which forms a polling loop for as
        // long as responses keep arriving.
        if (responseType != SocketResponseType.USER_TYPE) return
        delay(TimeUnit.SECONDS.toMillis(15))
        // The id is incremented before sending. For example, requestId 3 sends GetUser with id 4.
        socketRequestHelper.requestId = socketRequestHelper.requestId + 1

        onMessage(socketRequestHelper.createRequest("GetUser", socketRequestHelper.requestId))
    }

    companion object {
        /**
         * Passed to close in resetState and compared in onClosing to tell planned closes from
         * unplanned ones.
         */
        private const val CLOSE_PLANED = 4444
    }
}
