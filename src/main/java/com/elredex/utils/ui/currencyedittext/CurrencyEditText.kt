/*
 * Material text field for currency amounts. It reads a symbol, a hint flag and a decimal-digit
 * limit from XML attributes, and builds a prefix from them. A CurrencyTextWatcher is built from
 * this view, the prefix and the limit, and is attached at construction. The watcher is reattached
 * when the field gains focus and detached when it loses focus. The readers strip the watcher's
 * grouping separator and the prefix before parsing, and fall back to zero. The prefix is kept
 * across instance-state save and restore, and the cursor is held after it.
 */
package com.elredex.utils.ui.currencyedittext

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.widget.TextView
import com.justmarkets.R.styleable as Styleable
import com.google.android.material.textfield.TextInputEditText
import currencyinput.CurrencyEditTextSavedState
import currencyinput.CurrencyTextWatcher
import extensions.removeGroupingAndPrefix
import java.math.BigDecimal

class CurrencyEditText(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Symbol plus one trailing space, or empty when the symbol is blank: "$" gives "$ ", " " gives
     * "". It is replaced on restore, so onSaveInstanceState and onSelectionChanged check
     * isInitialized first.
     */
    lateinit var currencySymbolPrefix: String
    /**
     * Kept so that resetTextWatcher can rebuild the watcher with the same limit.
     */
    private var maxNumberOfDecimalDigits: Int = ZERO_VALUE

    /**
     * The readers take the grouping separator from this watcher's decimalFormatSymbols, so it must
     * be the watcher currently in use.
     */
    private var currencyTextWatcher: CurrencyTextWatcher

    init {
        setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.CurrencyEditText, 0, 0)

        val currencySymbol: String
        val shouldDisplayHint: Boolean

        try {
            // Defaults when attributes are missing: an empty symbol, hint off, and two decimal
            // digits.
            currencySymbol = typedArray.getString(0) ?: ""
            shouldDisplayHint = typedArray.getBoolean(3, false)
            maxNumberOfDecimalDigits = typedArray.getInt(2, 2)
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a read throws.
            typedArray.recycle()
        }

        currencySymbolPrefix = if (currencySymbol.isNotBlank()) {
            "$currencySymbol "
        } else ""

        if (shouldDisplayHint) setHint(currencySymbolPrefix)

        currencyTextWatcher = CurrencyTextWatcher(
            parent = this,
            currencySymbol = currencySymbolPrefix,
            maxNumberOfDecimalDigits = maxNumberOfDecimalDigits
        )
        addTextChangedListener(currencyTextWatcher)
    }

    fun resetTextWatcher() {
        // The old watcher is removed before the new one is added; otherwise both would react to
        // every edit.
        removeTextChangedListener(currencyTextWatcher)
        currencyTextWatcher = CurrencyTextWatcher(
            parent = this,
            currencySymbol = currencySymbolPrefix,
            maxNumberOfDecimalDigits = maxNumberOfDecimalDigits
        )
        addTextChangedListener(currencyTextWatcher)
    }

    fun getNumericValue(): Double {
        return try {
            text.toString().removeGroupingAndPrefix(
                currencyTextWatcher.decimalFormatSymbols().groupingSeparator.toString(),
                currencySymbolPrefix
            ).toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    fun getNumericValueBigDecimal(): BigDecimal {
        val value = try {
            text.toString().removeGroupingAndPrefix(
                currencyTextWatcher.decimalFormatSymbols().groupingSeparator.toString(),
                currencySymbolPrefix
            ).toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
        // The BigDecimal is built from the Double's string, so 12.5 becomes exactly 12.5 with
        // scale 1, not the binary expansion that BigDecimal(Double) would give.
        return BigDecimal(value.toString())
    }

    fun getValue(): String {
        val value = try {
            // Parses straight to BigDecimal, so typed digits and scale are kept: "1000.50" stays
            // "1000.50". toPlainString then avoids exponent notation.
            text.toString().removeGroupingAndPrefix(
                currencyTextWatcher.decimalFormatSymbols().groupingSeparator.toString(),
                currencySymbolPrefix
            ).toBigDecimal()
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
        return value.toPlainString()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // TextView keeps duplicate listeners, so removing first leaves exactly one
            // registration however often focus returns.
            removeTextChangedListener(currencyTextWatcher)
            addTextChangedListener(currencyTextWatcher)
            val isWithoutDigits = text.toString().isEmpty()
            if (isWithoutDigits) {
                // The prefix is set while the watcher is attached, and the setText override then
                // puts the cursor after it.
                setText(currencySymbolPrefix)
            }
        } else {
            // The watcher is detached before the clear below, so the clear never reaches it.
            removeTextChangedListener(currencyTextWatcher)
            // Only text equal to the bare prefix counts as empty: "$ " is cleared, "$ 5" is kept.
            val isWithoutDigits = text.toString() == currencySymbolPrefix
            if (isWithoutDigits) {
                setText("")
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val ss = state as? CurrencyEditTextSavedState
        // A state of any other type leaves the prefix empty and is passed whole to super.
        currencySymbolPrefix = ss?.currencySymbolPrefix ?: ""
        super.onRestoreInstanceState(ss?.superState ?: state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return CurrencyEditTextSavedState(
            superState,
            if (::currencySymbolPrefix.isInitialized) currencySymbolPrefix else ""
        )
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // May run before the prefix has been set up.
        if (!::currencySymbolPrefix.isInitialized) return
        // With prefix "$ ", start is 2; a selection ending at 0 or 1 jumps to 2 when the text has
        // at least 2 characters. setSelection calls back here with selEnd equal to start, which
        // goes to super.
        val start = currencySymbolPrefix.length
        if (selEnd < start && text.toString().length >= start) {
            setSelection(start)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

    fun setMaxNumberOfDecimalDigits(numberOfDigits: Int) {
        maxNumberOfDecimalDigits = numberOfDigits
        // A new limit only takes effect through a newly built watcher.
        resetTextWatcher()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Every setText, including the prefix set on focus, leaves the cursor at the end.
        getText()?.let { setSelection(it.length) }
    }
}
