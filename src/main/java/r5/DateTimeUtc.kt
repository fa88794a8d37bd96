package r5

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The server's ISO 8601 UTC date-times ("2026-01-01T10:00:00Z") and the local ones the screens show.

private fun utcFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

fun Date.formatDateTimeUtc(): String? = utcFormat().format(this)

fun Long.replaceTimeWithDateTimeUtc(withTime: Boolean): String? =
    if (withTime) Date(this).formatDateTimeUtc() else Date(this - this % 86_400_000L).formatDateTimeUtc()

fun String?.convertDateTimeToPeriods(): Long? = this?.let { runCatching { utcFormat().parse(it)?.time }.getOrNull() }

fun String.formatLocalDateTime(): String? =
    convertDateTimeToPeriods()?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it)) }
