/*
 * Holds an immutable snapshot of the profile settings screen: display text for each row and
 * section, two biometric flags and a loading flag. Every field has a default of an empty string or
 * false, so a state can be created with no arguments.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import com.elredex.presentation.base.mvi.State

/**
 * As a data class, copy can build a new state that changes only the named fields and keeps the
 * rest.
 */
data class ProfileSettingsState(
    val toolbarTitle: String = "",
    val sectionProfileLabel: String = "",
    val sectionSecurityLabel: String = "",
    val personalDataTitle: String = "",
    val profilePhotoTitle: String = "",
    val securitySettingsTitle: String = "",
    val changePasscodeTitle: String = "",
    val changePasswordTitle: String = "",
    val verificationTitle: String = "",
    val connectedServiceTitle: String = "",
    val biometricTitle: String = "",
    val isBiometricChecked: Boolean = false,
    val isBiometricVisible: Boolean = false,
    val languageTitle: String = "",
    val logOutTitle: String = "",
    val appVersionTitle: String = "",
    val isLoading: Boolean = false
) : State
