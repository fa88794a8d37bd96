package navigation

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import com.justmarkets.R

fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

// Navigates only when the current destination knows the action, so a double tap cannot navigate twice.
fun Fragment.navigateSafely(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

fun Fragment.safeNavigation(directions: NavDirections) = navigateSafely(directions)

fun Fragment.showDialog(dialog: DialogFragment) = dialog.showDialog(this)

fun DialogFragment.showDialog(parentFragment: Fragment) {
    show(parentFragment.childFragmentManager, this::class.java.simpleName)
}

// onAppliedDelay runs once the dialog is gone.
@JvmName("showDialogWith")
fun showDialog(fragment: DialogFragment, fragmentManager: Fragment, onAppliedDelay: () -> Unit = {}) {
    fragment.showDialog(fragmentManager)
    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) onAppliedDelay() })
}

// Hands a result back to the previous screen; it reads it with getSavedParcelable(key).
fun <T> Fragment.publishResult(data: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, data)
}

fun <T : Parcelable> Fragment.getSavedParcelable(key: String): T? =
    findNavController().currentBackStackEntry?.savedStateHandle?.get<T>(key)

// Navigates with the activity's nav graph: for the pages the main page holds as its own children.
fun Fragment.navigateOnActivity(navDirections: NavDirections?) {
    navDirections?.let { requireActivity().findNavController(R.id.navHostFragment).navigate(it) }
}
