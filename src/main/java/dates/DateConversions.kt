package dates

import java.util.Date
import java.util.TimeZone

fun Long.toDate(): Date = Date(this)

/** The same wall-clock time in GMT: shown through the device's time zone, the date reads as GMT. */
fun Date?.toGmtDate(): Date? = this?.let { Date(it.time - TimeZone.getDefault().getOffset(it.time)) }
