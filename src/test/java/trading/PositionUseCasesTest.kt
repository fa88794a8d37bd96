package trading

import app.request.SocketRequestHelper
import app.socket.SocketRepositoryCallbacks
import com.elredex.domain.model.socket.ClosePositionRequest
import com.elredex.domain.model.socket.ModifyPositionRequest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Closing and modifying a position go to the trading socket as CloseOrder / ModifyOrder requests. */
class PositionUseCasesTest {

    private val sent = mutableListOf<String>()
    private val socket = object : SocketRepositoryCallbacks {
        override fun onMessage(message: String) { sent += message }
        override fun onError(error: String) = Unit
        override fun onConnected() = Unit
        override fun onDisconnected() = Unit
        override fun onSubscribe(instruments: List<String>) = Unit
        override fun clearSession() = Unit
        override fun onTokenUpdated(token: String) = Unit
    }

    private fun lastRequest() = JsonParser.parseString(sent.single()).asJsonObject

    @Test
    fun closeSendsTheTicketAndVolume() {
        ClosePositionUseCase(socket, SocketRequestHelper())(ClosePositionRequest(42L, 0.5))

        val request = lastRequest()
        val body = request["body"].asJsonObject
        assertEquals("CloseOrder", request["type"].asString)
        assertEquals(42L, body["ticket"].asLong)
        assertEquals(0.5, body["volume"].asDouble, 0.0)
    }

    @Test
    fun modifySendsTakeProfitAndStopLossUnderTheServerNamesAndLeavesUnsetPricesOut() {
        ModifyPositionUseCase(socket, SocketRequestHelper()).execute(ModifyPositionRequest(7L, null, null, 1.25, 1.05))

        val request = lastRequest()
        val body = request["body"].asJsonObject
        assertEquals("ModifyOrder", request["type"].asString)
        assertEquals(7L, body["ticket"].asLong)
        assertEquals(1.25, body["tp"].asDouble, 0.0)
        assertEquals(1.05, body["sl"].asDouble, 0.0)
        assertFalse(body.has("price"))
    }
}
