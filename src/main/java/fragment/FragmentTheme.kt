package fragment

import androidx.fragment.app.Fragment
import app.fragment.FragmentExtensions

fun Fragment.isDarkTheme(): Boolean = FragmentExtensions.isDarkTheme(this)
