/*
 * Holds one shared SimpleDateFormat, from hours to milliseconds in the root locale, which
 * TimeFormatSupplier creates on first access.
 */
package app.timeformat

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormats {

    val timeFormat: SimpleDateFormat by lazy(TimeFormatSupplier)

    const val ZERO = 0

    object TimeFormatSupplier : () -> SimpleDateFormat {

        override fun invoke(): SimpleDateFormat {
            val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
            return timeFormat
        }
    }
}
