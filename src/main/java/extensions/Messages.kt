package extensions

import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.extensions.FragmentMessages

fun Fragment.showError(errorMessage: String) = FragmentMessages.showError(this, errorMessage)

fun Fragment.showErrorMessage(errorMessage: String) = FragmentMessages.showErrorMessage(this, errorMessage)

fun Fragment.showInfo(@DrawableRes icon: Int, message: String) = FragmentMessages.showInfo(icon, this, message)

fun showInfo(@DrawableRes icon: Int, fragment: Fragment, message: String) = FragmentMessages.showInfo(icon, fragment, message)

fun Fragment.showInfoMessage(@DrawableRes icon: Int, message: String) = FragmentMessages.showInfo(icon, this, message)

fun Fragment.showMessage(message: String) = FragmentMessages.showMessage(this, message)

fun Fragment.showSuccess(message: String) = FragmentMessages.showMessage(this, message)

fun showNetworkErrorInfo(@DrawableRes icon: Int, fragment: Fragment, message: String) = showInfo(icon, fragment, message)

fun showInfoMessage(@DrawableRes icon: Int, fragment: Fragment, message: String) = FragmentMessages.showInfo(icon, fragment, message)

fun Fragment.handleSpannableInfoShow(@DrawableRes icon: Int, message: SpannableStringBuilder) = FragmentMessages.showInfo(icon, this, message.toString())
