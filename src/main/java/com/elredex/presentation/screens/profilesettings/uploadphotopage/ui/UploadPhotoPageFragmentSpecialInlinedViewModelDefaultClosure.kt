/*
 * Returns the same captured fragment on every invocation, exposing it as a lambda that yields a
 * Fragment.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import androidx.fragment.app.Fragment

class UploadPhotoPageFragmentSpecialInlinedViewModelDefaultClosure(private val viewModelFragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return viewModelFragment
    }
}
