/*
 * Attaches a bearer token to each Apollo HTTP request and checks the response for a 401. Token
 * retrieval goes through one mutex shared by every call on this instance, and then the request
 * proceeds. A 401 is reported and published as an expired session, but the response itself is
 * still returned unchanged to the caller.
 */
package app.interceptor

import auth.TokenProvider
import com.elredex.domain.model.eventbus.EventBusModel
import app.errors.MessageException
import eventbus.EventBus
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reporting.ErrorReporter
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpInterceptor
import app.util.SdkUtils

internal class RefreshTokenAuthorizationInterceptor(
    private val eventBus: EventBus
) : HttpInterceptor {

    private val tokenProvider: Lazy<TokenProvider> = SdkUtils.resolveService(TokenProvider::class.java)

    private val mutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // Only one coroutine at a time calls getToken, so concurrent requests wait here until the
        // current call returns.
        val token = mutex.withLock {
            tokenProvider.value.getToken()
        }
        val requestBuilder: HttpRequest.Builder
        requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Authorization", "Bearer $token")
        val newRequest = requestBuilder.build()
        val response = chain.proceed(newRequest)
        if (response.statusCode == 401) {
            // peek() reads the body without consuming it, so the caller can still read the
            // returned response.
            ErrorReporter.report(
                MessageException(
                    "Catch response error after refresh token with status code - " +
                            response.statusCode +
                            " with response - " + response.body?.peek()?.readUtf8()
                )
            )
            eventBus.publish(EventBusModel.SessionExpired)
        }
        return response
    }

    override fun dispose() = Unit
}
