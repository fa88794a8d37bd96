/*
 * Decides how to react to a socket failure. Unknown host errors, and socket errors while the
 * network is down, are ignored. An unverified SSL peer clears the session, and any other non-401
 * response reconnects. A 401 first refreshes the trade token and reopens the socket, and a 401
 * arriving while the reconnecting flag is set clears the session.
 */
package app.socket

import app.extensions.isNetworkAvailable
import okhttp3.Response
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

internal class UpdateTokenOrClearDataAction(
    private val error: Throwable,
    private val repository: SocketRepository,
    private val response: Response?
) {
    suspend operator fun invoke() {
        when (error) {
            is UnknownHostException -> return
            is SocketException ->
                if (!repository.context.isNetworkAvailable()) return

            is SSLPeerUnverifiedException -> {
                repository.clearSession()
                return
            }
        }

        // A null response also counts as not 401 and leads to a reconnect.
        if (response?.code != 401) {
            repository.reconnectAfterUnplannedClose(error.message.orEmpty())
            return
        }

        // The first 401 refreshes the token, a second one in a row clears the session
        when {
            repository.reconnecting -> {
                repository.reconnecting = false
                repository.clearSession()
            }
            else -> {
                repository.reconnecting = true
                // If downloading the token or reopening throws, the flag is reset and an ordinary
                // reconnect follows.
                runCatching {
                    repository.accountRepository.downloadTradeTokenForAccount()
                    repository.openWebSocket()
                }.onFailure {
                    repository.reconnecting = false
                    repository.reconnectAfterUnplannedClose(it.message.orEmpty())
                }
            }
        }
    }
}
