package app.timeformat

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormats {

    init {
        lazy(TimeFormatSupplier)
    }

    const val ZERO = 0

    object TimeFormatSupplier : kotlin.jvm.functions.Function0<SimpleDateFormat> {

        override fun invoke(): SimpleDateFormat {
            val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
            return timeFormat
        }
    }
}
