package app.remote

import com.elredex.domain.model.melverel.CandlePriceHistoryModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The MelveRel prices service: the symbols' price history, posted as JSON to its base URL; null when it cannot be had. */
class MelveRelRemote {

    suspend fun getPricesHistory(symbols: Set<String>): List<CandlePriceHistoryModel>? = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url(RemoteConfig.getInstance().getString("melveRelApiBaseUrl") + "candles")
                .post(Gson().toJson(symbols).toRequestBody("application/json".toMediaType()))
                .build()
            OkHttpClient().newCall(request).execute().use { response ->
                response.body?.string()?.takeIf { response.isSuccessful }
                    ?.let { Gson().fromJson<List<CandlePriceHistoryModel>>(it, object : TypeToken<List<CandlePriceHistoryModel>>() {}.type) }
            }
        }.getOrNull()
    }
}
