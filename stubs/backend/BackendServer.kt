// Stand-in for the broker's backend: one local server (OkHttp MockWebServer on 127.0.0.1, random port,
// HTTPS with a self-signed certificate, since the app opens wss://) with the GraphQL endpoint at
// /graphql and the trading WebSocket at /api/v2/fxtr/stream, both answering from BackendStore.
package stubs.backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore

class BackendServer(val store: BackendStore = BackendStore()) {

    private val server = MockWebServer()
    val graphQl = GraphQlHandler(store)

    /** The trading WebSocket: a trading token from `tradingCreateToken` opens its account's stream. */
    val tradingSocket = TradingSocket({ token ->
        store.tradingTokens[token]?.let { store.accounts[it.accountId] }?.let(::tradingAccount)
    }, accountOfLogin = { login -> store.accounts.values.firstOrNull { it.accountNumber == login }?.let(::tradingAccount) })

    private fun tradingAccount(it: BackendStore.Account) =
        TradingSocket.TradingAccount(it.accountNumber, it.currency, it.balance, it.leverage.toLong())

    init {
        graphQl.closedDealsOf = tradingSocket::closedPositions
    }

    /** Further routes (path prefix -> handler). */
    val routes = mutableMapOf<String, (RecordedRequest) -> MockResponse>(
        "/graphql" to graphQl::handle,
        "/api/v2/fxtr/stream" to tradingSocket::handle,
    )

    /** The server's self-signed certificate for 127.0.0.1 (its URLs name it localhost). */
    val certificate: HeldCertificate get() = CERTIFICATE

    fun start(): BackendServer {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                val route = routes.entries.find { path.startsWith(it.key) } ?: return MockResponse().setResponseCode(404)
                return route.value(request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        store.tradingHost = "127.0.0.1:${server.port}"
        trustInThisJvm()
        return this
    }

    /** Makes clients built afterwards in this JVM (the app's OkHttp and Apollo clients) trust [certificate]. */
    private fun trustInThisJvm() {
        val trustStore = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate)
            trustStore.outputStream().use { store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun stop() {
        tradingSocket.stop()
        server.shutdown()
    }

    /** Base URL of the server, e.g. https://127.0.0.1:PORT/ */
    val url: String get() = server.url("/").toString()

    /** The GraphQL endpoint (the app's `baseUrl`). */
    val graphQlUrl: String get() = server.url("/graphql").toString()

    private companion object {
        const val TRUST_STORE_PASSWORD = "stand-in"

        // One certificate for every server in this JVM: its default trust store is read only once.
        val CERTIFICATE: HeldCertificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build()
    }
}
