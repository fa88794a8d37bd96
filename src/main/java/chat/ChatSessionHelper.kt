package chat

import android.net.Uri
import config.RemoteConfig

/**
 * Feature settings read from Remote Config: whether MT5 accounts stream over the trading socket,
 * the certificate pins of its host (none for the stand-in on this machine), trade screen options,
 * links the in-app browser hands to the system, and the LiveChat group.
 */
object ChatSessionHelper {
    val remoteConfig: RemoteConfig
        get() = RemoteConfig.getInstance()

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun isEnabled(): Boolean = getBoolean("isSocketEnabled")

    fun isChatSessionEnabled(): Boolean = isEnabled()

    fun isAvailable(): Boolean = isEnabled()

    fun isSessionExist(): Boolean = isEnabled()

    fun isAuthorized(): Boolean = isEnabled()

    fun isRequiredUpdatePositionsAfterTradeAction(): Boolean = getBoolean("isRequiredUpdatePositionsAfterTradeAction")

    fun isTradeDailyChangeEnabled(): Boolean = getBoolean("isTradeDailyChangeEnabled")

    // Certificate pins ("sha256/...") for the trading socket host, comma-separated; none by default.
    fun hosts(): Array<String> =
        remoteConfig.getString("socketCertificatePins").split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()

    fun sessionId(): String = remoteConfig.getString("liveChatGroupId")

    fun getSessionId(): String = sessionId()

    fun currentSessionId(): String = sessionId()

    // Links whose start is listed (comma-separated) open outside the app.
    fun shouldOpenExternally(url: Uri): Boolean =
        remoteConfig.getString("externalUrlPrefixes").split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .any { url.toString().startsWith(it) }
}
