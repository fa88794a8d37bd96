/*
 * Reads the Server-Datetime response header and passes its parsed time to the date-time helper.
 * The response is returned unchanged whether the header is missing, invalid or valid.
 */
package app.interceptor

import datetime.DateTimeHelper
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpInterceptor
import app.text.parseDateMillis
import java.util.Locale

internal class ServerDateTimeInterceptor(
    private val dateTimeHelper: DateTimeHelper
) : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val response = chain.proceed(request)
        // The name match ignores case, so "server-datetime" also matches. Without the header, no
        // time is recorded.
        val header = response.headers.find { it.name.lowercase(Locale.ROOT) == "Server-Datetime".lowercase(Locale.ROOT) } ?: return response
        // A header that cannot be parsed is ignored
        runCatching {
            // A blank value throws here and runCatching swallows it, as it does any parse error.
            require(header.value.isNotBlank())
            val timestamp = parseDateMillis(header.value, "E, dd MMM yyyy HH:mm:ss z")
            dateTimeHelper.setServerTime(timestamp)
        }
        return response
    }

    override fun dispose() = Unit
}
