package com.elredex.presentation.screens.trade.main.ui

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself.
 *
 * @param fragment the underlying Fragment instance
 */
class TradeFragmentSpecialInlinedViewModelDefaultClosure(
    val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {

    /**
     * Returns the instance captured at construction on every call, never a new fragment.
     */
    override fun invoke(): Fragment = fragment
}
