package app.data.payments

import com.elredex.domain.model.socket.SocketOrderModifyModel
import com.elredex.domain.model.socket.SocketUpdateModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries what the trading socket receives to the screens' observers. */
class SocketUpdateSender : MutableSharedFlow<SocketUpdateModel> by MutableSharedFlow(extraBufferCapacity = 64)

/** The body of the socket message an update carries, read as [type]; null when there is none or it does not parse. */
fun <T> SocketUpdateModel.body(type: Class<T>): T? = runCatching {
    Gson().fromJson(Gson().fromJson(text, JsonObject::class.java).get("body"), type)
}.getOrNull()

/** The answer to a CloseOrder or ModifyOrder request (both carry code, ticket and message) when it reports a failure. */
fun SocketUpdateModel.orderFailure(): SocketOrderModifyModel? = body(SocketOrderModifyModel::class.java)?.takeIf { (it.code ?: 0) != 0 }
