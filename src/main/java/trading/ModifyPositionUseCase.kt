package trading

import app.request.SocketRequestHelper
import app.socket.SocketRepositoryCallbacks
import com.elredex.domain.model.socket.ModifyPositionRequest
import com.elredex.domain.model.socket.SocketRequestBody.ModifyOrderBody

class ModifyPositionUseCase(
    private val repository: SocketRepositoryCallbacks,
    private val socketRequestHelper: SocketRequestHelper
) {
    operator fun invoke(param: ModifyPositionRequest) = repository.onMessage(
        socketRequestHelper.createRequest(
            "ModifyOrder",
            body = ModifyOrderBody(param.ticket, param.orderPrice, param.triggerPrice, param.takeProfit, param.stopLoss)
        )
    )

    fun execute(param: ModifyPositionRequest) = invoke(param)
}
