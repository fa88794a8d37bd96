/*
 * Lists the inputs the profile settings MVI layer accepts, as one sealed hierarchy implementing
 * Action, so a when over it can be exhaustive. Most entries are singleton objects with no data. A
 * few data classes carry values: biometric flags, a remote scenario, or an error message.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class ProfileSettingsAction : Action {
    object OnScreenOpened : ProfileSettingsAction()
    object OnBackPressed : ProfileSettingsAction()

    object OnPersonalDataClicked : ProfileSettingsAction()
    object OnProfilePhotoClicked : ProfileSettingsAction()

    object OnSecuritySettingsClicked : ProfileSettingsAction()
    object OnChangePasscodeClicked : ProfileSettingsAction()
    object OnConnectedServicesClicked : ProfileSettingsAction()
    object OnChangePasswordClicked : ProfileSettingsAction()
    object OnVerificationClicked : ProfileSettingsAction()

    object OnChangeLanguageClicked : ProfileSettingsAction()
    object OnBiometricSwitchClicked : ProfileSettingsAction()
    /**
     * DisableBiometricConfirmed and DisableBiometricCanceled are separate objects, so each dialog
     * answer is a distinct action.
     */
    object DisableBiometricConfirmed : ProfileSettingsAction()
    object DisableBiometricCanceled : ProfileSettingsAction()

    object OnLogOutClicked : ProfileSettingsAction()

    object OnAppVersionClicked : ProfileSettingsAction()

    /**
     * Holds two independent flags, so the biometric option can be shown while unchecked, or
     * checked while hidden.
     */
    data class InitScreenData(
        val needShowBiometric: Boolean,
        val isBiometricChecked: Boolean
    ) : ProfileSettingsAction()

    /**
     * From here on the entries are named as outcomes and navigation steps rather than clicks.
     */
    object ErrorNetworkConnection : ProfileSettingsAction()
    object OpenPersonalDataScreen : ProfileSettingsAction()
    object OpenSpaSecuritySettingsScreen : ProfileSettingsAction()
    object OpenSpaVerificationScreen : ProfileSettingsAction()
    /**
     * Unlike the other Open entries, this one carries the SpaRemoteScenario it is opened with.
     */
    data class OpenSpaPersonalDetailsScreen(val remoteScenario: SpaRemoteScenario) : ProfileSettingsAction()
    object OpenSpaWithPersonalData : ProfileSettingsAction()
    object OnBiometricDisabled : ProfileSettingsAction()
    object GetUserFailed : ProfileSettingsAction()
    object LogOutSuccess : ProfileSettingsAction()
    /**
     * The failure is passed on only as message text, not as an exception.
     */
    data class LogOutFailure(val errorMessage: String) : ProfileSettingsAction()

    object ShowDevModeOnInfo : ProfileSettingsAction()
    object ShowDevModeOffInfo : ProfileSettingsAction()
}
