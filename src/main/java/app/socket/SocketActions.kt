package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

internal fun sendStartRequests(repository: SocketRepository): suspend CoroutineScope.() -> Unit =
    { SendStartRequestsAction(repository)() }

internal fun onMessageReceived(repository: SocketRepository, text: String): suspend CoroutineScope.() -> Unit =
    { OnMessageReceivedAction(repository, text)() }

internal fun updateTokenOrClearData(
    error: Throwable,
    repository: SocketRepository,
    response: Response?
): suspend CoroutineScope.() -> Unit = { UpdateTokenOrClearDataAction(error, repository, response)() }
