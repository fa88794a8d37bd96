/*
 * Stateless helpers, exposed statically through the companion, for UI text: joining and defaulting
 * strings, building initials, turning HTML into spans with non-underlined links, choosing color
 * resources for a met or unmet condition, parsing dates in UTC and comparing version strings. Only
 * parseHtml calls another helper, and no state is shared.
 */
package app.text

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import app.extensions.NoUnderlineUrlSpan
import utils.DimensionUtils
import com.justmarkets.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

open class AppTextUtils() {

    companion object {
        @JvmStatic
        fun List<String>.joinWithCommas(): String {
            if (isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            forEachIndexed { index, s ->
                if (index != 0) {
                    sb.append(", ")
                }
                sb.append(s)
            }
            return sb.toString()
        }

        @JvmStatic
        fun initials(name: Pair<String, String>): String = when {
            name.first.isBlank() && name.second.isBlank() -> "\u2014"
            !name.first.isBlank() && name.second.isBlank() -> name.first.first().toString()
            name.first.isBlank() && !name.second.isBlank() -> name.second.first().toString()
            else -> "" + name.first.first() + name.second.first()
        }

        @JvmStatic
        fun replaceUrlSpans(spanned: Spanned): SpannableString {
            val spanText = SpannableString(spanned)
            val spans = spanText.getSpans(0, spanText.length, URLSpan::class.java)
            for (span in spans) {
                // Start and end are read before removeSpan because a detached span no longer
                // reports its range; the replacement keeps the same link and range.
                val spanStart = spanText.getSpanStart(span)
                val spanEnd = spanText.getSpanEnd(span)
                spanText.removeSpan(span)
                spanText.setSpan(NoUnderlineUrlSpan(span.url), spanStart, spanEnd, 0)
            }
            return spanText
        }

        @JvmStatic
        fun indicatorColor(isMet: Boolean, showErrors: Boolean): Int = when (showErrors) {
            true -> if (isMet) R.color.green_300 else R.color.red_400
            false -> if (isMet) R.color.green_300 else R.color.grey_500
        }

        @JvmStatic
        fun labelColor(isMet: Boolean, showErrors: Boolean): Int = when (showErrors) {
            true -> if (isMet) R.color.grey_500 else R.color.red_400
            false -> R.color.grey_500
        }

        @JvmStatic
        fun parseHtml(text: String): Spanned = text.fromHtmlCompat()

        @JvmStatic
        fun String.fromHtmlCompat(): Spanned {
            // The flags overload exists from API 24; older releases use the single-argument form.
            return if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(this)
            }
        }

        @JvmStatic
        fun String.toUtcMillis(pattern: String): Long {
            // The English locale and UTC zone keep the result independent of the device's language
            // and time zone.
            val format: DateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(this)
            return DimensionUtils.longOrZero(date?.time)
        }

        @JvmStatic
        fun String?.orDefault(defaultValue: String): String {
            return if (isNullOrBlank()) defaultValue else this
        }

        @JvmStatic
        fun isVersionLower(current: String, version: String): Boolean {
            if (version.isBlank()) {
                return false
            }
            val pattern = Pattern.compile("\\D")
            // Empty or non-numeric pieces of current are skipped, and a missing piece of version
            // counts as 0, so "1.9" against "1.10" compares 9 with 10 and returns true.
            val versionParts = version.split(pattern)
            // Numeric parts are compared one by one; the first difference decides.
            current.split(pattern).mapIndexed { index, part ->
                part.toIntOrNull()?.let { value ->
                    value.compareTo(DimensionUtils.intOrZero(versionParts.getOrNull(index)?.toIntOrNull()))
                        .takeIf { it != 0 }
                        ?.let { return it < 0 }
                }
            }
            // Reached only when no numeric piece differs, e.g. "1.2" against "1.2.1", where string
            // order then returns true.
            return current.compareTo(version) < 0
        }

        @JvmStatic
        fun orSpace(value: String?): String {
            return if (value.isNullOrBlank()) " " else value
        }

        @JvmStatic
        fun String.capitalizeFirst(): String =
            replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    }
}
