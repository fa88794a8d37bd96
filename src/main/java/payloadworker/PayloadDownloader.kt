package payloadworker

import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import config.RemoteConfig
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Times the download of a test payload (RemoteConfig "payloadUrl", none by default); the trading
 * socket derives its account update interval from the duration.
 */
class PayloadDownloader {

    var statistics: ArmenotechPayloadStatisticsModel? = null
        private set

    private var call: Call? = null

    fun startDownloading(onDownloaded: (Long) -> Unit) {
        val url = RemoteConfig.getInstance().getString("payloadUrl").ifEmpty { return }
        val start = System.currentTimeMillis()
        call = OkHttpClient().newCall(Request.Builder().url(url).build()).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = Unit

                override fun onResponse(call: Call, response: Response) {
                    val size = response.use { it.body?.bytes()?.size ?: 0 }
                    val duration = System.currentTimeMillis() - start
                    statistics = ArmenotechPayloadStatisticsModel(
                        startTimestamp = start,
                        downloadingDuration = duration,
                        loadingSpeed = size * 1000L / duration.coerceAtLeast(1),
                        headerResponseTime = "${response.receivedResponseAtMillis - response.sentRequestAtMillis}",
                        ipAddress = "",
                        networkQuality = ""
                    )
                    onDownloaded(duration)
                }
            })
        }
    }

    fun clear() {
        call?.cancel()
        call = null
        statistics = null
    }
}
