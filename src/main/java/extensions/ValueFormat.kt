package extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** A price or volume with [minDigits] to [maxDigits] fraction digits and at least [minIntegerDigits] integer digits: "1.10520". */
fun formatValue(value: Double, minDigits: Int, maxDigits: Int, minIntegerDigits: Int): String =
    DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
        minimumIntegerDigits = minIntegerDigits
        minimumFractionDigits = minDigits
        maximumFractionDigits = maxDigits
    }.format(value)
