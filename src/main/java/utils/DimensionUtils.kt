package utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.MessageDigest

object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findViewOrNull(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    fun <T> stateFlowOf(value: T): MutableStateFlow<T> = createStateFlow(value)

    fun intOrZero(value: Int?): Int = value ?: 0

    fun orZero(value: Double?): Double = value ?: 0.0

    fun formatNumber(value: Double, minDigits: Int?, maxDigits: Int?, roundingMode: Int): String =
        formatting.formatDouble(value, minDigits, maxDigits, roundingMode)

    fun longOrZero(value: Long?): Long = value ?: 0L

    fun toLongValue(value: Long?): Long = value ?: 0L

    fun toDoubleValue(value: Double?): Double = value ?: 0.0

    fun formatValue(value: Double, minDigits: Int, maxDigits: Int, minIntegerDigits: Int): String =
        extensions.formatValue(value, minDigits, maxDigits, minIntegerDigits)

    // SHA-256 of the text, in hex
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}

fun Long?.toPrimitiveLong(): Long = this ?: 0L
