package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Plain decimal text ("1234.5"): [minDigits] to [maxDigits] fraction digits (0 to 2 when not given). */
fun Double.toStringWithMaxDigits(minDigits: Int? = null, maxDigits: Int? = null): String =
    DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
        minimumFractionDigits = minDigits ?: 0
        maximumFractionDigits = maxDigits ?: 2
    }.format(this)
