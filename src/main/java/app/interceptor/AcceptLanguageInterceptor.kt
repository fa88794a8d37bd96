/*
 * Adds an Accept-Language header with the stored locale to each OkHttp request before passing it
 * down the chain.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.preferences.LocalePreferences

internal class AcceptLanguageInterceptor(
    private val localeHelper: LocalePreferences
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val acceptLanguage = localeHelper.locale
        // addHeader appends, so any Accept-Language header already on the request is kept
        // alongside this one.
        requestBuilder.addHeader("Accept-Language", acceptLanguage)
        return chain.proceed(requestBuilder.build())
    }
}
