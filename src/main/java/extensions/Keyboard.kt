package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Context.hideKeyboard() {
    (this as? Activity)?.currentFocus?.let { hideKeyboard(it) }
}

fun Context.hideKeyboardWhenClick() = hideKeyboard()

fun Fragment.hideKeyboard() {
    view?.let { requireContext().hideKeyboard(it) }
}

private fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
