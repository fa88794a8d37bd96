/*
 * Function object that returns the fragment it was built with, unchanged.
 */
package com.elredex.presentation.screens.spa.ui

import androidx.fragment.app.Fragment

class SpaFragmentSpecialInlinedViewModelDefaultClosure(val fragment: Fragment) : Function0<Fragment> {

  override fun invoke(): Fragment = fragment
}
