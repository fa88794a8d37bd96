package compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object DrawableUtils {
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
