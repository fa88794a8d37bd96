package app.interceptor

import app.errors.MessageException
import http.SuspendRequest
import http.SuspendResponse
import reporting.ErrorReporter
import network.SuspendChain
import network.SuspendInterceptor

internal class SentryInterceptor : SuspendInterceptor {

    override suspend fun intercept(request: SuspendRequest, chain: SuspendChain): SuspendResponse {
        val response = chain.proceed(request)
        when (response.code) {
            200, 401 -> Unit
            else -> {
                ErrorReporter.report(
                    MessageException(
                        "Catch error with status code - " + response.code +
                                " with response - " + response.body?.peek()?.source?.buffer()?.readUtf8()
                    )
                )
            }
        }
        return response
    }

    override fun dispose() = Unit
}
