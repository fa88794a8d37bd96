package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import android.content.Context
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.justmarkets.R
import labels.LabelHelper

// Written from the profile settings store, state, actions and news (the decompiled app lacks it)
class ProfileSettingsReducer(
    private val labelHelper: LabelHelper,
    private val context: Context
) : Reducer<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews> {

    override suspend fun reduce(
        state: ProfileSettingsState,
        action: ProfileSettingsAction
    ): Pair<ProfileSettingsState?, ProfileSettingsNews?> = when (action) {
        is ProfileSettingsAction.OnScreenOpened -> state.copy(
            toolbarTitle = label("toolbar_title"),
            sectionProfileLabel = label("section_profile"),
            sectionSecurityLabel = label("section_security"),
            personalDataTitle = label("personal_data"),
            profilePhotoTitle = label("profile_photo"),
            securitySettingsTitle = label("security_settings"),
            changePasscodeTitle = label("change_passcode"),
            changePasswordTitle = label("change_password"),
            verificationTitle = label("verification"),
            connectedServiceTitle = label("connected_services"),
            biometricTitle = label("biometric"),
            languageTitle = label("language"),
            logOutTitle = label("log_out"),
            appVersionTitle = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        ) to null
        is ProfileSettingsAction.InitScreenData ->
            state.copy(isBiometricVisible = action.needShowBiometric, isBiometricChecked = action.isBiometricChecked) to null
        is ProfileSettingsAction.OnBackPressed -> null to ProfileSettingsNews.ComeBack
        is ProfileSettingsAction.OnProfilePhotoClicked ->
            null to open(ProfileSettingsFragmentDirections.profileSettingsToUploadPhotoPage())
        is ProfileSettingsAction.OnChangePasscodeClicked ->
            null to open(ProfileSettingsFragmentDirections.profileSettingsToCheckPin(CheckPinType.CHECK_PIN_FOR_CHANGE_PIN))
        is ProfileSettingsAction.OnConnectedServicesClicked ->
            null to open(ProfileSettingsFragmentDirections.profileSettingsToConnectedServicesPage())
        is ProfileSettingsAction.OnChangePasswordClicked -> null to open(
            ProfileSettingsFragmentDirections.profileSettingsToChangePassword(ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD)
        )
        is ProfileSettingsAction.OnChangeLanguageClicked ->
            null to open(ProfileSettingsFragmentDirections.profileSettingsToChangeLanguage())
        is ProfileSettingsAction.OnBiometricSwitchClicked -> if (state.isBiometricChecked) {
            state.copy(isBiometricChecked = true) to ProfileSettingsNews.ShowDisableBiometricDialog(
                dialogTitle = label("disable_biometric_title"),
                dialogText = label("disable_biometric_text"),
                positiveText = label("disable_biometric_confirm"),
                negativeText = label("disable_biometric_cancel")
            )
        } else {
            state.copy(isBiometricChecked = false) to
                open(ProfileSettingsFragmentDirections.profileSettingsToCheckPin(CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC))
        }
        is ProfileSettingsAction.DisableBiometricCanceled -> state.copy(isBiometricChecked = true) to null
        is ProfileSettingsAction.OnBiometricDisabled -> state.copy(isBiometricChecked = false) to null
        is ProfileSettingsAction.OnLogOutClicked -> state.copy(isLoading = true) to null
        is ProfileSettingsAction.LogOutSuccess ->
            state.copy(isLoading = false) to open(ProfileSettingsFragmentDirections.profileSettingsToWelcomePage())
        is ProfileSettingsAction.LogOutFailure -> state.copy(isLoading = false) to ProfileSettingsNews.ShowError(action.errorMessage)
        is ProfileSettingsAction.ErrorNetworkConnection ->
            state.copy(isLoading = false) to ProfileSettingsNews.ShowError(labelHelper.getLabel("mobile.error.network"))
        is ProfileSettingsAction.GetUserFailed -> null to ProfileSettingsNews.ShowError(labelHelper.getLabel("mobile.error.default"))
        is ProfileSettingsAction.OpenPersonalDataScreen ->
            null to open(ProfileSettingsFragmentDirections.profileSettingsToPersonalDataPage())
        is ProfileSettingsAction.OpenSpaSecuritySettingsScreen -> null to openSpa(SpaEndpointType.SPA_SECURITY, state.securitySettingsTitle)
        is ProfileSettingsAction.OpenSpaVerificationScreen -> null to openSpa(SpaEndpointType.SPA_VERIFICATION, state.verificationTitle)
        is ProfileSettingsAction.OpenSpaWithPersonalData -> null to openSpa(SpaEndpointType.SPA_PERSONAL_DATA, state.personalDataTitle)
        is ProfileSettingsAction.OpenSpaPersonalDetailsScreen ->
            null to openSpa(SpaEndpointType.SPA_PERSONAL_DETAILS, state.personalDataTitle, SpaParams(remoteScenario = action.remoteScenario))
        is ProfileSettingsAction.ShowDevModeOnInfo -> null to ProfileSettingsNews.ShowInfo(R.drawable.ic_info, label("dev_mode_on"))
        is ProfileSettingsAction.ShowDevModeOffInfo -> null to ProfileSettingsNews.ShowInfo(R.drawable.ic_info, label("dev_mode_off"))
        else -> null to null
    }

    private fun label(key: String) = labelHelper.getLabel("mobile.profile_settings.$key")

    private fun open(directions: androidx.navigation.NavDirections) = ProfileSettingsNews.OpenScreen(directions)

    private fun openSpa(endpoint: SpaEndpointType, title: String, params: SpaParams? = null) =
        open(ProfileSettingsFragmentDirections.profileSettingsToSpa(SpaArgument(title, endpoint, params = params)))
}
