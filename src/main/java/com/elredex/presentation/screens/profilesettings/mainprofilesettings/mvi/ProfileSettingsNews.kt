/*
 * Defines the one-shot events sent out of the profile settings MVI layer, as a sealed hierarchy
 * implementing News. They cover navigation, going back, error and info messages, and a biometric
 * dialog that carries all four of its texts.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class ProfileSettingsNews : News {
    /**
     * Both fields have defaults, so this can be built with no arguments, leaving navDirections
     * null.
     */
    data class OpenScreenWithPossibleError(val navDirections: NavDirections? = null, val errorMessage: String = "") : ProfileSettingsNews()
    data class OpenScreen(val navDirections: NavDirections? = null) : ProfileSettingsNews()
    object ComeBack : ProfileSettingsNews()
    data class ShowError(val errorMessage: String) : ProfileSettingsNews()
    /**
     * Pairs an Int icon with the message text.
     */
    data class ShowInfo(val icon: Int, val infoMessage: String) : ProfileSettingsNews()
    data class ShowDisableBiometricDialog(
        val dialogTitle: String,
        val dialogText: String,
        val positiveText: String,
        val negativeText: String
    ) : ProfileSettingsNews()
}
