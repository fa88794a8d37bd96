package ticks

import app.socket.SocketRepositoryCallbacks

class SubscribeOnTicksFilteredUseCase(
    val repository: SocketRepositoryCallbacks
) {
    operator fun invoke(symbols: List<String>) = repository.onSubscribe(symbols)
}
