package app.text

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Parses a date text with the given pattern to epoch millis; a pattern without a zone reads as UTC.
// A blank text (no date given, e.g. no identity document) reads as 0; other text that does not match throws, as SimpleDateFormat does.
fun parseDateMillis(value: String, pattern: String): Long = if (value.isBlank()) 0L else
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)!!.time

@JvmName("parseDateMillisOf")
fun String.parseDateMillis(pattern: String): Long = parseDateMillis(this, pattern)
