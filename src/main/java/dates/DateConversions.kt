package dates

import java.util.Date
import java.util.TimeZone

fun Long.toDate(): Date = Date(this)

/** The same wall-clock time in GMT: shown through the device's time zone, the date reads as GMT. */
fun Date?.toGmtDate(): Date? = this?.let { Date(it.time - TimeZone.getDefault().getOffset(it.time)) }

/** A deal's time text ("dd.MM.yyyy HH:mm") as a date; null when there is none or it does not read. */
@JvmName("parseDateOf")
fun String?.parseDate(): Date? = this?.let { runCatching { DateFormats.dateFormat.parse(it) }.getOrNull() }

fun parseDate(value: String?): Date? = value.parseDate()
