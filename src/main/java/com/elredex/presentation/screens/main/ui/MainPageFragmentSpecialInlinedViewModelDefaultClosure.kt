/*
 * Supplies, on every call, the same fragment given at construction, as a no-argument function
 * returning Fragment.
 */
package com.elredex.presentation.screens.main.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MainPageFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    public override fun invoke(): Fragment {
        return fragment
    }
}
