package trading

import app.request.SocketRequestHelper
import app.socket.SocketRepositoryCallbacks
import com.elredex.domain.model.socket.ClosePositionRequest
import com.elredex.domain.model.socket.SocketRequestBody.CloseOrderBody

class ClosePositionUseCase(
    private val repository: SocketRepositoryCallbacks,
    private val socketRequestHelper: SocketRequestHelper
) {
    operator fun invoke(request: ClosePositionRequest) =
        repository.onMessage(socketRequestHelper.createRequest("CloseOrder", body = CloseOrderBody(request.ticket, request.volume)))

    fun execute(request: ClosePositionRequest) = invoke(request)
}
