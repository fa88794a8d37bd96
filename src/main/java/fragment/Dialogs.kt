package fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

// Dismisses the dialog this fragment shows under [tag] (navigation.showDialog tags a dialog with its class name).
fun Fragment.dismissDialogByTag(tag: String) {
    (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}
