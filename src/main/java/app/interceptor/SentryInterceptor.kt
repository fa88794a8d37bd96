/*
 * Sends every Apollo HTTP response whose status is neither 200 nor 401 to the error reporter,
 * along with its body text. The response is always returned unchanged.
 */
package app.interceptor

import app.errors.MessageException
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import reporting.ErrorReporter
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpInterceptor

internal class SentryInterceptor : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val response = chain.proceed(request)
        when (response.statusCode) {
            // A 401 is skipped here because RefreshTokenAuthorizationInterceptor reports it. Any
            // other code, such as 204 or 500, goes to the else branch.
            200, 401 -> Unit
            else -> {
                ErrorReporter.report(
                    MessageException(
                        "Catch error with status code - " + response.statusCode +
                                " with response - " + response.body?.peek()?.readUtf8()
                    )
                )
            }
        }
        return response
    }

    override fun dispose() = Unit
}
