package de

import android.content.Context
import extensions.hideKeyboard

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context) = context.hideKeyboard()
}
