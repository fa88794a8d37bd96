package com.elredex.presentation.screens.authorization.registrationaccount.ui

import androidx.fragment.app.Fragment

// Default view model owner: the fragment itself.
class RegistrationAccountFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * The fragment is the store owner, so view models follow its lifetime.
     */
    override fun invoke(): Fragment = fragment
}
