package priceinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Keeps a price field to at most numberOfDecimalDigits after the decimal point (a comma counts as the point).
class PriceTextWatcher(
    private val parent: EditText,
    private val numberOfDecimalDigits: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        val text = s.toString().replace(',', '.')
        val point = text.indexOf('.')
        val limited = when {
            point < 0 -> text
            numberOfDecimalDigits <= 0 -> text.substring(0, point)
            else -> text.take(point + 1 + numberOfDecimalDigits)
        }
        if (limited != s.toString()) {
            parent.removeTextChangedListener(this)
            parent.setText(limited)
            parent.setSelection(limited.length)
            parent.addTextChangedListener(this)
        }
    }
}
