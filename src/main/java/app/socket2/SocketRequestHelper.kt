package app.socket2

import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketRequestModel
import ib.Gson
import z6.RemoteConfig

class SocketRequestHelper constructor() {
    var accountUpdateInterval = RemoteConfig.get().getLong("accountUpdateInterval")
    var pendingSubscriptions: List<String> = listOf()
    var accountId = ""
    var retryCount: Int = 0
    var lastAccountUpdate = 0L

    private companion object {
        fun buildRequest(
            action: String,
            requestId: Long,
            data: SocketRequestBody? = null
        ): String {
            return Gson().toJson(
                SocketRequestModel(
                    action,
                    requestId,
                    data
                )
            )
        }
    }

    val getInstrumentsRequest = buildRequest("GetInstruments", 1L)
    val getServerTimeRequest = buildRequest("GetServerTime", 1L)
    val getStatusRequest = buildRequest("GetStatus", 1L)
}
