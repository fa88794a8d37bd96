package currencyinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import extensions.removeGroupingAndPrefix
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// Keeps an amount field as "<symbol> 1,234.56": the currency prefix, grouped whole part,
// and at most maxNumberOfDecimalDigits after the decimal point.
class CurrencyTextWatcher(
    private val parent: EditText,
    private val currencySymbol: String,
    private val maxNumberOfDecimalDigits: Int
) : TextWatcher {
    private val wholeNumberFormatter = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))

    fun decimalFormatSymbols(): DecimalFormatSymbols = wholeNumberFormatter.decimalFormatSymbols

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        val separator = decimalFormatSymbols().decimalSeparator
        val digits = s.toString().removeGroupingAndPrefix(decimalFormatSymbols().groupingSeparator.toString(), currencySymbol)
        val whole = digits.substringBefore(separator).filter { it.isDigit() }
        val fraction = if (digits.contains(separator) && maxNumberOfDecimalDigits > 0) {
            separator + digits.substringAfter(separator).filter { it.isDigit() }.take(maxNumberOfDecimalDigits)
        } else ""
        val formattedWhole = whole.toBigDecimalOrNull()?.let { wholeNumberFormatter.format(it) }
            ?: if (fraction.isNotEmpty()) "0" else ""
        val formatted = currencySymbol + formattedWhole + fraction
        if (formatted != s.toString()) {
            parent.removeTextChangedListener(this)
            parent.setText(formatted)
            parent.setSelection(formatted.length)
            parent.addTextChangedListener(this)
        }
    }
}
