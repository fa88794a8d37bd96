package app.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.ui.snackbar.SnackbarPresenter
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R
import extensions.bind
import extensions.bindAll

// Short messages at the bottom of a screen, shown through SnackbarPresenter.
object FragmentMessages {
    fun showInfo(@DrawableRes icon: Int, fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        SnackbarPresenter(context, fragment).apply {
            customView = TextView(context).apply {
                text = message
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                setBackgroundResource(R.color.grey_200)
            }
        }.show()
    }

    fun showError(fragment: Fragment, errorMessage: String) = showInfo(0, fragment, errorMessage)

    fun showMessage(fragment: Fragment, message: String) = showInfo(0, fragment, message)
    fun showSuccessMessage(fragment: Fragment, message: String) = showInfo(0, fragment, message)
    fun showInfoMessage(@DrawableRes icon: Int, fragment: Fragment, message: String) = showInfo(icon, fragment, message)

    fun showErrorMessage(fragment: Fragment, errorMessage: String) = showError(fragment, errorMessage)

    fun showNetworkMessage(@DrawableRes icon: Int, fragment: Fragment, message: String) = showInfo(icon, fragment, message)

    fun showSuccess(fragment: Fragment, successMessage: String) = showInfo(0, fragment, successMessage)

    fun toggleSkeleton(skeleton: SkeletonView, view: View, show: Boolean) = skeleton.bind(view, show)

    fun toggleSkeletons(skeletons: List<SkeletonView>, view: View, show: Boolean) = skeletons.bindAll(view, show)
}

fun Fragment.showSuccess(successMessage: String) = FragmentMessages.showSuccess(this, successMessage)
