// Stand-in for the broker's backend: one local server (OkHttp MockWebServer on 127.0.0.1, random port)
// with the GraphQL endpoint at /graphql, answering from BackendStore. The trading WebSocket is meant
// to be served by the same server (another dispatcher route).
package stubs.backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class BackendServer(val store: BackendStore = BackendStore()) {

    private val server = MockWebServer()
    val graphQl = GraphQlHandler(store)

    /** Further routes (path prefix -> handler), e.g. the trading WebSocket. */
    val routes = mutableMapOf<String, (RecordedRequest) -> MockResponse>("/graphql" to graphQl::handle)

    fun start(): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                val route = routes.entries.find { path.startsWith(it.key) } ?: return MockResponse().setResponseCode(404)
                return route.value(request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun stop() = server.shutdown()

    /** Base URL of the server, e.g. http://127.0.0.1:PORT/ */
    val url: String get() = server.url("/").toString()

    /** The GraphQL endpoint (the app's `baseUrl`). */
    val graphQlUrl: String get() = server.url("/graphql").toString()
}
