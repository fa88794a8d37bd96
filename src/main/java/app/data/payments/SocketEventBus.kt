package app.data.payments

import com.elredex.domain.model.user.UserModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The signed-in user as last loaded, for the screens' observers. */
class SocketEventBus {
    private val users = MutableSharedFlow<UserModel>(replay = 1)
    val userFlow: SharedFlow<UserModel> = users

    suspend fun emitInChannel(userModel: UserModel) {
        users.emit(userModel)
    }
}
