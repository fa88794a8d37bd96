/*
 * Returns the same fragment it was constructed with on every call, serving as a Fragment-producing
 * callback.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import androidx.fragment.app.Fragment

// FUNC: Function0
class ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
