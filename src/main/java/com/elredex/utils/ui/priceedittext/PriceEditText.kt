/*
 * EditText for decimal prices. Its formatting watcher only exists once setPriceDigits receives a
 * count different from the current one, which starts at 0. Each such change swaps in a new
 * PriceTextWatcher, which is reattached on focus gain and detached on focus loss. The readers
 * parse the raw text as a Double.
 */
package com.elredex.utils.ui.priceedittext

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import priceinput.PriceTextWatcher
import java.math.BigDecimal

class PriceEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var priceDigits = 0
    /**
     * Stays null until setPriceDigits changes the count; while it is null, focus changes leave
     * listeners alone.
     */
    var priceTextWatcher: PriceTextWatcher? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    fun getNumericValue(): Double {
        return try {
            // No separators are stripped here, so "1,000" fails to parse and gives 0.0.
            text.toString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    fun getNumericValueBigDecimal(): BigDecimal {
        val value = try {
            text.toString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
        return BigDecimal(value.toString())
    }

    fun getValue(): String {
        val value = try {
            text.toString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
        // Goes through Double, so "5" gives "5.0" and unparsable text gives "0.0".
        return BigDecimal(value.toString()).toString()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Removing before adding keeps the watcher registered only once, since TextView accepts
        // duplicates.
        if (priceTextWatcher != null) {
            if (focused) {
                removeTextChangedListener(priceTextWatcher)
                addTextChangedListener(priceTextWatcher)
            } else {
                removeTextChangedListener(priceTextWatcher)
            }
        }
    }

    fun setPriceDigits(priceDigits: Int) {
        // Calling with 0 before any other value does nothing, so no watcher is created.
        if (this.priceDigits != priceDigits) {
            this.priceDigits = priceDigits
            // The previous watcher is removed so that only the new one formats the text.
            priceTextWatcher?.let { removeTextChangedListener(it) }
            priceTextWatcher = PriceTextWatcher(
                parent = this,
                numberOfDecimalDigits = priceDigits
            )
            addTextChangedListener(priceTextWatcher)
        }
    }

}

// The typed price as a number (0.0 when it is not one), read as a property.
val PriceEditText.numericValue: Double get() = getNumericValue()
