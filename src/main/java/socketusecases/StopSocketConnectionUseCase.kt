package socketusecases

import app.socket.SocketRepositoryCallbacks

class StopSocketConnectionUseCase(
    private val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(params: Unit = Unit) = repository.clearSession()
}
