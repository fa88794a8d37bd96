package utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.MutableStateFlow

object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findViewOrNull(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    fun <T> stateFlowOf(value: T): MutableStateFlow<T> = createStateFlow(value)

    fun intOrZero(value: Int?): Int = value ?: 0

    fun longOrZero(value: Long?): Long = value ?: 0L
}
