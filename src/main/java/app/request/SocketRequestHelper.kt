/*
 * Builds JSON socket request strings by wrapping an action name, request id and optional body in a
 * SocketRequestModel and serializing it with Gson. The instance and companion createRequest both
 * delegate to the same buildRequest, and three fixed requests are prebuilt with id 1 when an
 * instance is constructed. The mutable fields hold per-connection state that this class only
 * initialises.
 */
package app.request

import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketRequestModel
import com.google.gson.Gson
import config.RemoteConfig

class SocketRequestHelper constructor() {
    /**
     * Read from remote config once per instance, at construction.
     */
    var accountUpdateInterval = RemoteConfig.get().getLong("accountUpdateInterval")
    var pendingSubscriptions: List<String> = listOf()
    var accountId = ""
    var retryCount: Int = 0
    var lastAccountUpdate = 0L
    var ticksSymbol = ""
    var filteredSymbols: List<String> = listOf()
    var requestId = 0L
    var ordersCount = 0

    /**
     * Falls back to request id 1 when none is given, the same id the prebuilt requests use.
     */
    fun createRequest(type: String, requestId: Long = 1L, body: SocketRequestBody? = null): String =
        buildRequest(type, requestId, body)

    companion object {
        fun createRequest(subject: String, requestId: Long, requestBody: SocketRequestBody? = null): String =
            buildRequest(subject, requestId, requestBody)

        fun buildRequest(
            action: String,
            requestId: Long,
            data: SocketRequestBody? = null
        ): String {
            // A new default Gson is created on each call, so a null data field is left out of the
            // JSON.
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
