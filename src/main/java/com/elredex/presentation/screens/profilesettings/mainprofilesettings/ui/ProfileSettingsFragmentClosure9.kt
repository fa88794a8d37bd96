/*
 * Click listener that turns a tap on its target view into the verification action sent to the
 * fragment's view model. The base SingleClickListener calls onSingleClick.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import android.view.View

import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction

import listeners.SingleClickListener

class ProfileSettingsFragmentClosure9(
    private val targetView: View,
    private val fragment: ProfileSettingsFragment
) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        // The clicked view's context is read but not used here.
        targetView.context
        // The view model receives the action and decides the outcome. This listener keeps no state
        // beyond its two references.
        fragment.viewModel.obtainAction(ProfileSettingsAction.OnVerificationClicked)
    }
}
