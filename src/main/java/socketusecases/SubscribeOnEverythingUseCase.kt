package socketusecases

import app.socket.SocketRepositoryCallbacks

class SubscribeOnEverythingUseCase(
    private val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(params: Unit = Unit) = repository.onConnected()
}
