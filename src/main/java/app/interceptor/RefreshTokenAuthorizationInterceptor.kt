package app.interceptor

import auth.TokenProvider
import com.elredex.domain.model.eventbus.EventBusModel
import app.errors.MessageException
import eventbus.EventBus
import http.SuspendRequest
import http.SuspendResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reporting.ErrorReporter
import network.SuspendChain
import network.SuspendInterceptor
import app.util.SdkUtils

internal class RefreshTokenAuthorizationInterceptor(
    private val eventBus: EventBus
) : SuspendInterceptor {

    private val tokenProvider: Lazy<TokenProvider> = SdkUtils.resolveService(TokenProvider::class.java)

    private val mutex = Mutex()

    override suspend fun intercept(request: SuspendRequest, chain: SuspendChain): SuspendResponse {
        val token = mutex.withLock {
            tokenProvider.value.getToken()
        }
        val requestBuilder: SuspendRequest.Builder
        requestBuilder = request.newBuilder()
        requestBuilder.authorization("Bearer $token")
        val newRequest = requestBuilder.build()
        val response = chain.proceed(newRequest)
        if (response.code == 401) {
            ErrorReporter.report(
                MessageException(
                    "Catch response error after refresh token with status code - " +
                            response.code +
                            " with response - " + response.body?.source()?.buffer()?.readUtf8()
                )
            )
            eventBus.publish(EventBusModel.SessionExpired)
        }
        return response
    }

    override fun dispose() = Unit
}
