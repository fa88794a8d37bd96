/*
 * Recomputes the account update interval from a measured update time, two remote config values and
 * the current orders count. If the result differs from the interval in use, the account state
 * subscription is dropped and re-created with the new interval. When the interval grew and the
 * connected flag is false, a localized slow-updating notice is emitted once through
 * connectionScope. The interval in use is always copied into the statistics.
 */
package app.socket

import app.request.SocketRequestHelper
import config.RemoteConfig as FirebaseRemoteConfig
import com.elredex.domain.model.socket.SocketInfoType
import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketUpdateModel
import kotlin.math.max
import kotlinx.coroutines.launch

internal class UpdateOrdersIntervalFunction(
    private val receiver: SocketRepository
) : (Long) -> Unit {
    // Derives the account update interval from the measured update time,
    // the remote traffic limiter and the current orders count
    override fun invoke(updateTime: Long) {
        val itemSizeInBytes = 400
        // Divides 81920 by the update time in seconds; 2000 ms gives 40960. An update time of 0
        // gives Infinity, so the computed interval becomes 0 and the remote value wins.
        val currentNumberUpdatesPerSecond = 81920 / (updateTime / 1000.0)
        val socketTrafficLimiter = FirebaseRemoteConfig.getInstance().getDouble("socketTrafficLimiter")
        val currentSocketTrafficPerSecondInBytes = currentNumberUpdatesPerSecond * socketTrafficLimiter
        // Zero orders count as one, so the computed interval does not drop to zero.
        val ordersCountParam = if (receiver.socketRequestHelper.ordersCount == 0) 1 else receiver.socketRequestHelper.ordersCount
        val newInterval = itemSizeInBytes * ordersCountParam / currentSocketTrafficPerSecondInBytes
        val newIntervalInMilliseconds = newInterval * 1000
        val remoteIntervalInMilliseconds = FirebaseRemoteConfig.getInstance().getLong("accountUpdateInterval")
        // Example: updateTime 2000, limiter 0.5 gives 20480; 5 orders give 400 × 5 / 20480 ≈
        // 0.0977 s, truncated to 97 ms; with a remote value of 1000 the result is 1000 ms.
        val intervalInMilliseconds = max(remoteIntervalInMilliseconds, newIntervalInMilliseconds.toLong())

        val previousIntervalInMilliseconds = receiver.socketRequestHelper.accountUpdateInterval
        // Resubscribing happens only when the value changes, so repeated calls with the same
        // result send nothing.
        if (receiver.socketRequestHelper.accountUpdateInterval != intervalInMilliseconds) {
            receiver.socketRequestHelper.accountUpdateInterval = intervalInMilliseconds
            receiver.onMessage(
                SocketRequestHelper.createRequest(
                    subject = "AccountStateUnsubscribe",
                    requestId = 1
                )
            )
            receiver.onMessage(
                SocketRequestHelper.createRequest(
                    subject = "AccountStateSubscribe",
                    requestId = 1,
                    requestBody = SocketRequestBody.AccountRequestBody(
                        interval = receiver.socketRequestHelper.accountUpdateInterval
                    )
                )
            )

            // If connectionScope is null nothing is launched and the flag stays false. Once the
            // flag is set, later increases emit no further notice.
            if (intervalInMilliseconds > previousIntervalInMilliseconds && !receiver.connected) {
                receiver.connectionScope?.launch {
                    receiver.socketGlobalObserver
                        .emit(
                            SocketUpdateModel(
                                info = SocketInfoType.InfoWithLocalization(
                                    "mobile.account.orders_slow_updating",
                                    "${receiver.socketRequestHelper.accountUpdateInterval} ms"
                                )
                            )
                        )
                    receiver.connected = true
                }
            }
        }
        // Runs on every call, whether or not the interval changed.
        receiver.socketStatisticsModel.accountUpdateInterval = receiver.socketRequestHelper.accountUpdateInterval
    }
}
