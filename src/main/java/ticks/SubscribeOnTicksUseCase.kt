package ticks

import app.socket.SocketRepositoryCallbacks

class SubscribeOnTicksUseCase(
    private val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(symbol: String) = repository.onError(symbol)

    fun execute(symbol: String) = invoke(symbol)
}
