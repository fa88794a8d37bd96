package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Whether this manager holds the given page under its tag now, so it can take calls.
fun FragmentManager.checkIsThisFragmentIsActiveNow(fragment: Fragment, tag: String): Boolean =
    findFragmentByTag(tag) === fragment && fragment.isAdded
