package app.interceptor

import datetime.DateTimeHelper
import http.SuspendRequest
import http.SuspendResponse
import network.SuspendChain
import network.SuspendInterceptor
import app.text.AppTextUtils
import java.util.Locale

internal class ServerDateTimeInterceptor(
    private val dateTimeHelper: DateTimeHelper
) : SuspendInterceptor {

    override suspend fun intercept(request: SuspendRequest, chain: SuspendChain): SuspendResponse {
        val response = chain.proceed(request)
        val header = response.headers.find { it.name.lowercase(Locale.ROOT) == "Server-Datetime".lowercase(Locale.ROOT) } ?: return response
        // A header that cannot be parsed is ignored
        runCatching {
            val timestamp = AppTextUtils.parseDateMillis(header.value, "E, dd MMM yyyy HH:mm:ss z")
            dateTimeHelper.setServerTime(timestamp)
        }
        return response
    }

    override fun dispose() = Unit
}
