package chat

import android.net.Uri
import config.RemoteConfig

// Remote switches (MT5 trading over the socket and its certificate pins, trade screen options,
// links the in-app browser hands to the system) and the LiveChat group, read from RemoteConfig.
object ChatSessionHelper {
    val remoteConfig: RemoteConfig
        get() = RemoteConfig.getInstance()

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    // MT5 accounts trade over the socket only while this is on.
    fun isEnabled(): Boolean = getBoolean("isMt5SocketEnabled")

    fun isChatSessionEnabled(): Boolean = isEnabled()

    fun isAvailable(): Boolean = isEnabled()

    fun isSessionExist(): Boolean = isEnabled()

    fun isAuthorized(): Boolean = isEnabled()

    fun isRequiredUpdatePositionsAfterTradeAction(): Boolean = getBoolean("isRequiredUpdatePositionsAfterTradeAction")

    fun isTradeDailyChangeEnabled(): Boolean = getBoolean("isTradeDailyChangeEnabled")

    // Certificate pins ("sha256/...") for the trading socket host, comma-separated.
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
