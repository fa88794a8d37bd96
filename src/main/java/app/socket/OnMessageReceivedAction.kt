/*
 * Handles one incoming socket text frame. It first hands the raw text to the repository's error
 * check, then reads the frame's type field to pick a SocketResponseType. Server time, instruments
 * and account frames have their bodies parsed to update the clock, the statistics, the account
 * instruments or the orders count. A JSON syntax error in one of these bodies only skips its side
 * effects, and the frame is then published with its type.
 */
package app.socket

import com.elredex.domain.model.socket.SocketInstrumentsResponse
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketServerTimeResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber

internal class OnMessageReceivedAction(
    private val repository: SocketRepository,
    private val text: String
) {
    /**
     * The order is fixed: error check, classification, type-specific handling, then publishing.
     * Publishing comes last, so state such as the orders count is already updated when the update
     * is emitted.
     */
    suspend operator fun invoke() {
        repository.handleErrorResponse(text)
        // Any failure while parsing or reading the type, such as text that is not a JSON object,
        // falls back to OTHER instead of throwing.
        val type = runCatching {
            // The wire string is compared against each entry's type value in this order, so the
            // first entry whose value matches wins; unknown strings become OTHER.
            when (Gson().fromJson(text, SocketResponseModel::class.java).type) {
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
                    val time = Gson()
                        .fromJson(text, SocketServerTimeResponse::class.java)
                        .body
                        ?.time
                    // A missing body or time field skips the update silently.
                    time?.run {
                        val timeInMillis = toLong()
                        Timber.d("Socket message received -> Server time: $timeInMillis")
                        // Hands the server time in milliseconds to dateTimeHelper.
                        repository.dateTimeHelper.onReceiveTime(timeInMillis)
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed payload is ignored
                }
            }

            SocketResponseType.INSTRUMENTS_TYPE -> {
                Timber.d("Socket message received -> Instruments data received")
                try {
                    val instruments =
                        Gson()
                            .fromJson(text, SocketInstrumentsResponse::class.java)
                            .body
                    instruments?.let {
                        repository.socketStatisticsModel.run {
                            // The duration is measured from repository.lastRequestTime, for
                            // example a request at 1000 ms answered at 1450 ms gives 450 ms.
                            downloadingInstrumentsDuration =
                                System.currentTimeMillis() - repository.lastRequestTime
                            instrumentsSize = it.size
                        }
                        // Statistics are filled before the instruments are stored, and only when
                        // the body is present.
                        repository.accountRepository.setAccountInstruments(instruments)
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed payload is ignored
                }
            }

            SocketResponseType.ACCOUNT_TYPE -> {
                Timber.d("Socket message received -> Account data received")
                try {
                    val socketUserData =
                        Gson()
                            .fromJson(text, SocketOrderResponse::class.java)
                            .body
                    socketUserData?.let {
                        // The count is updated only when both lists are present; 3 orders and 2
                        // pendings give ordersCount 5, which UpdateOrdersIntervalFunction later
                        // uses to size the account update interval.
                        if (socketUserData.orders != null && socketUserData.pendings != null) {
                            repository.socketRequestHelper.run {
                                ordersCount = socketUserData.orders.size + socketUserData.pendings.size
                                repository.socketStatisticsModel.ordersSize = ordersCount
                                // The statistics also take a snapshot of the interval currently in
                                // use.
                                repository.socketStatisticsModel.accountUpdateInterval = accountUpdateInterval
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed payload is ignored
                }
            }

            else -> {
                Timber.d("Socket message received -> $text")
            }
        }
        // Every frame that reaches this line is published, including OTHER frames and frames whose
        // body failed to parse.
        repository.publishUpdate(type, text)
    }
}
