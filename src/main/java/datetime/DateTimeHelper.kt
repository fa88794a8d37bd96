package datetime

import java.util.Calendar
import java.util.TimeZone

// The clock the app trades by: device time corrected by the last time the server reported
// (the Server-Datetime header, the trading socket). Null forms mean "no server time yet".
class DateTimeHelper {
    private var serverOffsetMillis: Long? = null

    fun setServerTime(serverMillis: Long) {
        serverOffsetMillis = serverMillis - System.currentTimeMillis()
    }

    fun onReceiveTime(serverMillis: Long) = setServerTime(serverMillis)

    fun release() {
        serverOffsetMillis = null
    }

    fun getServerTime(): Long? = serverOffsetMillis?.let { System.currentTimeMillis() + it }

    fun now(): Long? = getServerTime()

    fun getCurrentTime(): Long? = getServerTime()

    fun currentTimeMillis(): Long = getServerTime() ?: System.currentTimeMillis()

    fun getNowMillis(): Long = currentTimeMillis()

    fun currentMillis(): Long = currentTimeMillis()

    fun currentTimestamp(): Long = currentTimeMillis()

    fun getCurrentTimeInUTC(): Long = currentTimeMillis()

    // Start of the current day in UTC.
    fun today(): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    fun currentDayMillis(): Long = today()

    fun getLocalOffset(): Int = TimeZone.getDefault().getOffset(currentTimeMillis())
}
