/*
 * Runs the start-up sequence for a connected socket. It announces SOCKET_CONNECTED with empty
 * text, subscribes to everything, waits five seconds, then requests the user with a fresh request
 * id.
 */
package app.socket

import app.request.SocketRequestHelper
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal class SendStartRequestsAction(private val repository: SocketRepository) {
    suspend operator fun invoke() {
        repository.socketGlobalObserver.emit(
            SocketUpdateModel(
                type = SocketResponseType.SOCKET_CONNECTED,
                text = ""
            )
        )
        repository.subscribeOnEverything()
        // Suspends for five seconds between subscribing and sending GetUser.
        delay(TimeUnit.SECONDS.toMillis(5))

        with(repository.socketRequestHelper) {
            // The id is incremented before use, so each GetUser request gets a new id.
            requestId++
            repository.onMessage(
                SocketRequestHelper.createRequest(
                    subject = "GetUser",
                    requestId = requestId
                )
            )
        }
    }
}
