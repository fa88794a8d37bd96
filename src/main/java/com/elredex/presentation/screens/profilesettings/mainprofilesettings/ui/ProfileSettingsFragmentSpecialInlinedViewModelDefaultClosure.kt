/*
 * Returns the same held fragment on every call, for code that needs a deferred fragment provider.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import androidx.fragment.app.Fragment

class ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
