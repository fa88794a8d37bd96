package ticks

import app.socket.SocketRepositoryCallbacks

class UnsubscribeOnTicksUseCase(
    private val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(symbol: String) = repository.onTokenUpdated(symbol)

    fun execute(symbol: String) = invoke(symbol)
}
