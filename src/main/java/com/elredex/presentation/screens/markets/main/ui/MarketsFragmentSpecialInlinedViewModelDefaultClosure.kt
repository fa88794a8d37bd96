/*
 * Returns the fragment it was built with, unchanged, on every invocation.
 */
package com.elredex.presentation.screens.markets.main.ui

import androidx.fragment.app.Fragment

class MarketsFragmentSpecialInlinedViewModelDefaultClosure(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
