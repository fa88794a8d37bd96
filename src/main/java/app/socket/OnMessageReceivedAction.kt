package app.socket

import com.elredex.domain.model.socket.SocketInstrumentsResponse
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketServerTimeResponse
import ib.i_2
import ib.t_2
import timber.log.Timber

internal class OnMessageReceivedAction(
    private val repository: SocketRepository,
    private val text: String
) {
    suspend operator fun invoke() {
        repository.handleSocketError(text)
        val type = runCatching {
            when (i_2().b(SocketResponseModel::class.java, text).type) {
                SocketResponseType.ACCOUNT_TYPE.type -> SocketResponseType.ACCOUNT_TYPE
                SocketResponseType.USER_TYPE.type -> SocketResponseType.USER_TYPE
                SocketResponseType.INSTRUMENTS_TYPE.type -> SocketResponseType.INSTRUMENTS_TYPE
                SocketResponseType.SERVER_TIME_TYPE.type -> SocketResponseType.SERVER_TIME_TYPE
                SocketResponseType.CLOSE_ORDER_TYPE.type -> SocketResponseType.CLOSE_ORDER_TYPE
                SocketResponseType.MODIFY_ORDER_TYPE.type -> SocketResponseType.MODIFY_ORDER_TYPE
                SocketResponseType.SUBSCRIPTIONS_ORDER_TYPE.type -> SocketResponseType.SUBSCRIPTIONS_ORDER_TYPE
                SocketResponseType.SUBSCRIPTIONS_POSITION_TYPE.type -> SocketResponseType.SUBSCRIPTIONS_POSITION_TYPE
                SocketResponseType.FILTERED_TICK_TYPE.type -> SocketResponseType.FILTERED_TICK_TYPE
                SocketResponseType.TICK_TYPE.type -> SocketResponseType.TICK_TYPE
                else -> SocketResponseType.OTHER
            }
        }.getOrDefault(SocketResponseType.OTHER)

        when (type) {
            SocketResponseType.SERVER_TIME_TYPE -> {
                try {
                    val time = i_2()
                        .b(SocketServerTimeResponse::class.java, text)
                        .body
                        ?.time
                    time?.run {
                        val timeInMillis = toLong()
                        Timber.a.a("Socket message received -> Server time: $timeInMillis")
                        repository.dateTimeHelper.onReceiveTime(timeInMillis)
                    }
                } catch (e: t_2) {
                    // Malformed payload is ignored
                }
            }

            SocketResponseType.INSTRUMENTS_TYPE -> {
                Timber.a.a("Socket message received -> Instruments data received")
                try {
                    val instruments =
                        i_2()
                            .b(SocketInstrumentsResponse::class.java, text)
                            .body
                    instruments?.let {
                        repository.socketStatisticsModel.run {
                            downloadingInstrumentsDuration =
                                System.currentTimeMillis() - repository.getLastRequestTime()
                            instrumentsSize = it.size
                        }
                        repository.accountRepository.onSubscribe(instruments)
                    }
                } catch (e: t_2) {
                    // Malformed payload is ignored
                }
            }

            SocketResponseType.ACCOUNT_TYPE -> {
                Timber.a.a("Socket message received -> Account data received")
                try {
                    val socketUserData =
                        i_2()
                            .b(SocketOrderResponse::class.java, text)
                            .body
                    socketUserData?.let {
                        if (socketUserData.orders != null && socketUserData.pendings != null) {
                            repository.socketRequestHelper.run {
                                ordersCount = socketUserData.orders.size + socketUserData.pendings.size
                                repository.socketStatisticsModel.ordersSize = ordersCount
                                repository.socketStatisticsModel.accountUpdateInterval = accountUpdateInterval
                            }
                        }
                    }
                } catch (e: t_2) {
                    // Malformed payload is ignored
                }
            }

            else -> {
                Timber.a.a("Socket message received -> $text")
            }
        }
        repository.postDataAndSendRequest(type, text)
    }
}
