package app.data.payments

import com.elredex.domain.model.socket.SocketUpdateModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries what the trading socket receives to the screens' observers. */
class SocketUpdateSender : MutableSharedFlow<SocketUpdateModel> by MutableSharedFlow(extraBufferCapacity = 64)
