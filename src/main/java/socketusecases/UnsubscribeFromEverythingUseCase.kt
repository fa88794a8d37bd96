package socketusecases

import app.socket.SocketRepositoryCallbacks

class UnsubscribeFromEverythingUseCase(
    private val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(params: Unit = Unit) = repository.onDisconnected()
}
