package com.elredex.presentation.screens.createaccount.main.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Default owner producer for the view model: the fragment itself.
class CreateAccountMainFragmentSpecialInlinedViewModelDefaultClosure(
    val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    /**
     * The fragment itself is the view model store owner.
     */
    override fun invoke(): Fragment = fragment
}
