package app.text

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Parses a date text with the given pattern to epoch millis; a pattern without a zone reads as UTC.
// Throws on text that does not match, as SimpleDateFormat does.
fun parseDateMillis(value: String, pattern: String): Long =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)!!.time

@JvmName("parseDateMillisOf")
fun String.parseDateMillis(pattern: String): Long = parseDateMillis(this, pattern)
