package chat

import config.RemoteConfig

/**
 * Feature settings the trading socket reads from Remote Config: whether MT5 accounts stream over the
 * socket, and the certificate pins of its host (none for the stand-in on this machine).
 */
object ChatSessionHelper {

    fun isEnabled(): Boolean = RemoteConfig.getInstance().getBoolean("isSocketEnabled")

    fun hosts(): Array<String> = emptyArray()
}
