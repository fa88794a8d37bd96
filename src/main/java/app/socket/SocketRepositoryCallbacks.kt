/*
 * Callbacks a socket repository exposes for sending messages, errors, connection changes,
 * instrument subscriptions, clearing the session and token updates.
 */
package app.socket

interface SocketRepositoryCallbacks {
    fun onMessage(message: String)
    fun onError(error: String)

    fun onConnected()
    fun onDisconnected()

    fun onSubscribe(instruments: List<String>)
    fun clearSession()
    fun onTokenUpdated(token: String)
}
