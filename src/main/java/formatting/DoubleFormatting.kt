package formatting

import java.text.DecimalFormat
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Plain decimal text ("1234.5"): [minDigits] to [maxDigits] fraction digits (0 to 2 when not given). */
fun Double.toStringWithMaxDigits(minDigits: Int? = null, maxDigits: Int? = null): String =
    DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
        minimumFractionDigits = minDigits ?: 0
        maximumFractionDigits = maxDigits ?: 2
    }.format(this)

/** A price or percent as plain text with [minDigits] to [maxDigits] fraction digits ("" when there is none). */
fun formatPrice(value: Double?, minDigits: Int? = null, maxDigits: Int? = null): String =
    value?.toStringWithMaxDigits(minDigits, maxDigits) ?: ""

/** An account's money with its currency ("1234.5 USD"). */
fun Double.formatAmount(currency: String): String = "${toStringWithMaxDigits(2, 2)} $currency"

fun Double.formatBalance(currency: String): String = formatAmount(currency)

/** [value] with [minDigits] to [maxDigits] fraction digits; [roundingMode] is BigDecimal's code (1 cuts down, others round half-even). */
fun formatDouble(value: Double, minDigits: Int?, maxDigits: Int?, roundingMode: Int): String =
    DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
        minimumFractionDigits = minDigits ?: 0
        maximumFractionDigits = maxDigits ?: 2
        if (roundingMode == 1) this.roundingMode = RoundingMode.DOWN
    }.format(value)

fun Double.toPriceString(minDigits: Int?, maxDigits: Int?, roundingMode: Int): String = formatDouble(this, minDigits, maxDigits, roundingMode)

/** A balance the trading socket sent (0 when it sent none). */
fun toBalance(balance: Double?): Double = balance ?: 0.0
