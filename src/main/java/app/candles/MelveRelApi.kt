/*
 * Implements the candle service by lazily building a Retrofit client whose base URL comes from a
 * remote config key, then forwarding each asset set to its getCandles call. The client is built
 * once, on the first fetch, so the config value read at that moment is used for all later calls.
 */
package app.candles

import ib.GsonBuilder
import ii.OkHttpClient
import java.util.concurrent.TimeUnit
import rj.Retrofit
import sj.GsonConverterFactory
import vi.HttpLoggingInterceptor
import z6.RemoteConfig

class MelveRelApi : CandlesService {

    private val api by lazy {
        val baseUrl = RemoteConfig.get().getString("melveRelApiBaseUrl")

        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)

            val logging = HttpLoggingInterceptor().apply {
                // BODY level logs the full request and response bodies of every call.
                level = HttpLoggingInterceptor.Level.BODY
            }
            addInterceptor(logging)
        }.build()

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(httpClient)
            .build()
            .create(CandlesApi::class.java)
    }

    override suspend fun fetchCandles(requestBody: Set<Asset>): CandlesResponse? {
        return api
            .getCandles(requestBody)
    }
}
