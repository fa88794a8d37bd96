package app.fragment

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import navigation.navigateSafely
import navigation.navigateUp

// The fragment extensions in the form some screens call them: FragmentExtensions.navigateUp(this).
object FragmentExtensions {
    fun navigateUp(fragment: Fragment) = fragment.navigateUp()

    fun navigateSafely(fragment: Fragment, directions: NavDirections) = fragment.navigateSafely(directions)

    fun isDarkTheme(fragment: Fragment): Boolean =
        fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Fragment.isDarkTheme(): Boolean = FragmentExtensions.isDarkTheme(this)
