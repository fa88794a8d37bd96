/*
 * Turns profile settings screen actions into follow-up actions: effect receives each action, runs
 * the matching private handler and returns the next action, or null when nothing should follow.
 * Handlers read the user's data to choose between native screens and SPA flows, log out with a
 * server call followed by a local data wipe, switch off biometrics and toggle dev mode through a
 * hidden click counter. Most caught failures are logged, reported and turned into a failure or
 * fallback navigation action instead of being rethrown. The click counter lives in two fields that
 * keep their values across calls for the life of this instance.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.middleware

import account.InactivateBiometricUseCase
import authorizationusecase.LogOutUserUseCase
import analytics.AnalyticsUseCase
import android.content.Context
import app.graphql.type.AuthMethod
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.InactivateBiometricModel
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import reporting.report
import timber.log.Timber
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import app.extensions.NetworkUtils
import app.extensions.joinAllValues

class ProfileSettingsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val inactivateBiometricUseCase: InactivateBiometricUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<ProfileSettingsAction>() {

    /**
     * Counts consecutive app version clicks; it is reset to 0 after a pause that is too long and
     * after each toggle.
     */
    var countAppVersionClicked: Int = 0
    /**
     * Time of the previous app version click in epoch milliseconds; 0 means no click has been seen
     * yet, so the pause check is skipped.
     */
    var lastTimeAppVersionClicked: Long = 0

    /**
     * Actions without a branch here return null, so no follow-up action is produced.
     */
    override suspend fun effect(action: ProfileSettingsAction): ProfileSettingsAction? {
        return when (action) {
            is ProfileSettingsAction.OnScreenOpened -> {
                sendAnalyticsEvent(AnalyticsEvent.OpenedProfileSettingsScreen)
                // The biometric switch is shown only when an offline PIN hash is stored, and it is
                // ticked only when an offline biometric hash is stored.
                ProfileSettingsAction.InitScreenData(
                    needShowBiometric = defaultPreference.offlinePinCodeHash.isNotEmpty(),
                    isBiometricChecked = defaultPreference.offlineBiometricHash.isNotEmpty()
                )
            }

            is ProfileSettingsAction.OnSecuritySettingsClicked -> {
                onSecuritySettingsClicked()
            }

            is ProfileSettingsAction.OnVerificationClicked -> {
                onVerificationClicked()
            }

            is ProfileSettingsAction.OnPersonalDataClicked -> {
                onPersonalDataClicked()
            }

            is ProfileSettingsAction.DisableBiometricConfirmed -> {
                inactivateBiometric()
            }

            is ProfileSettingsAction.OnLogOutClicked -> {
                onLogOutClicked()
            }

            is ProfileSettingsAction.OnAppVersionClicked -> {
                onAppVersionClicked()
            }

            else -> null
        }
    }

    /**
     * Runs only after the server logout succeeds; a failure of the local wipe reports the default
     * error label.
     */
    private suspend fun clearUserData(): ProfileSettingsAction =
        when (val result = clearUserDataUseCase()) {
            is Result.Success -> {
                ProfileSettingsAction.LogOutSuccess
            }

            is Result.Failure -> {
                ProfileSettingsAction.LogOutFailure(labelHelper.getLabel("mobile.error.default"))
            }
        }

    private suspend fun onLogOutClicked(): ProfileSettingsAction {
        // Without a network connection, neither the server logout nor the local wipe is attempted.
        if (!NetworkUtils.isNetworkConnected(context)) return ProfileSettingsAction.ErrorNetworkConnection
        return try {
            when (val result = logOutUserUseCase()) {
                is Result.Success -> clearUserData()
                is Result.Failure -> {
                    // The server's error values are joined into a single message for the failure
                    // action.
                    ProfileSettingsAction.LogOutFailure(result.errors.joinAllValues())
                }
            }
        } catch (exception: Throwable) {
            Timber.e(exception)
            exception.report()
            ProfileSettingsAction.LogOutFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * A user with filled personal info gets the native screen and any other user gets the SPA
     * flow; a failed load yields GetUserFailed.
     */
    private suspend fun onPersonalDataClicked() = when (val result = getUserDataUseCase()) {
        is Result.Success -> {
            if (result.value.isPersonalInfoFilled) {
                ProfileSettingsAction.OpenPersonalDataScreen
            } else {
                ProfileSettingsAction.OpenSpaWithPersonalData
            }
        }

        is Result.Failure -> ProfileSettingsAction.GetUserFailed
    }

    /**
     * MANDATORY users always go straight to SPA security settings, while NOT_REQUIRED users do so
     * only once personal info is filled. Otherwise they are sent to personal details, carrying
     * SECURITY_SETTINGS as the scenario. A failed load or a thrown error still opens security
     * settings.
     */
    private suspend fun onSecuritySettingsClicked() = try {
        when (val result = getUserDataUseCase()) {
            is Result.Success -> {
                when (result.value.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> {
                        ProfileSettingsAction.OpenSpaSecuritySettingsScreen
                    }

                    VerificationFlowType.NOT_REQUIRED -> {
                        if (result.value.isPersonalInfoFilled) {
                            ProfileSettingsAction.OpenSpaSecuritySettingsScreen
                        } else {
                            ProfileSettingsAction.OpenSpaPersonalDetailsScreen(
                                SpaRemoteScenario.SECURITY_SETTINGS
                            )
                        }
                    }
                }
            }

            is Result.Failure -> ProfileSettingsAction.OpenSpaSecuritySettingsScreen
        }
    } catch (exception: Throwable) {
        Timber.e(exception)
        exception.report()
        ProfileSettingsAction.OpenSpaSecuritySettingsScreen
    }

    private suspend fun onVerificationClicked(): ProfileSettingsAction {
        // The event is sent before the user lookup, so it is logged whatever that lookup returns.
        sendAnalyticsEvent(AnalyticsEvent.ClickVerificationSection)
        return try {
            when (val result = getUserDataUseCase()) {
                is Result.Success -> {
                    when (result.value.verificationFlowType) {
                        VerificationFlowType.MANDATORY -> {
                            ProfileSettingsAction.OpenSpaVerificationScreen
                        }

                        VerificationFlowType.NOT_REQUIRED -> {
                            if (result.value.isPersonalInfoFilled) {
                                ProfileSettingsAction.OpenSpaVerificationScreen
                            } else {
                                ProfileSettingsAction.OpenSpaPersonalDetailsScreen(
                                    SpaRemoteScenario.VERIFICATION
                                )
                            }
                        }
                    }
                }

                is Result.Failure -> ProfileSettingsAction.OpenSpaVerificationScreen
            }
        } catch (exception: Throwable) {
            Timber.e(exception)
            exception.report()
            ProfileSettingsAction.OpenSpaVerificationScreen
        }
    }

    /**
     * Preferences are cleared before the server call, and OnBiometricDisabled is returned whatever
     * the use case yields.
     */
    private suspend fun inactivateBiometric(): ProfileSettingsAction {
        defaultPreference.clear()
        inactivateBiometricUseCase.invoke(
            InactivateBiometricModel(
                offlineHashType = AuthMethod.biometry,
                deviceFingerprint = NetworkUtils.getDeviceFingerprint(context)
            )
        )
        return ProfileSettingsAction.OnBiometricDisabled
    }

    // Toggles dev mode once the app version has been clicked often enough without long pauses
    private fun onAppVersionClicked(): ProfileSettingsAction? {

        val currentTime = System.currentTimeMillis()

        // A gap over the timeout restarts counting, and this click itself is not counted. For
        // example, a click 6000 ms after the previous one leaves the count at 0, so eight more
        // quick clicks are needed.
        if (
            lastTimeAppVersionClicked != 0L &&
            currentTime - lastTimeAppVersionClicked > TIMEOUT_BETWEEN_CLICKS_APP_VERSION
        ) {
            countAppVersionClicked = 0
            lastTimeAppVersionClicked = currentTime
        } else if (
            ++countAppVersionClicked > MIN_NUMBER_APP_VERSION_CLICK_TO_ENABLE_MODE
        ) {
            // Both fields are reset so that the next toggle needs a full new run of clicks.
            lastTimeAppVersionClicked = currentTime
            countAppVersionClicked = 0
            return handleDevMode()
        }
        // Every click that does not toggle stores its time, so each gap is measured from the click
        // just before it.
        lastTimeAppVersionClicked = currentTime
        return null
    }

    /**
     * Reads the stored flag, picks the message for the new state and writes the inverse. For
     * example, true gives ShowDevModeOffInfo and stores false.
     */
    private fun handleDevMode(): ProfileSettingsAction {
        val currentMode = defaultPreference.isDevModeEnabled()
        val uiCommand = if (currentMode) {
            ProfileSettingsAction.ShowDevModeOffInfo
        } else {
            ProfileSettingsAction.ShowDevModeOnInfo
        }
        defaultPreference.setDevModeEnabled(!currentMode)
        return uiCommand
    }

    companion object {
        /**
         * Largest allowed gap between clicks in milliseconds; a gap of exactly 5000 still counts
         * as continuous.
         */
        private const val TIMEOUT_BETWEEN_CLICKS_APP_VERSION = 5000L
        /**
         * The comparison is strictly greater, so the eighth quick click toggles. The first click
         * ever made counts as 1 because the timestamp is 0 then.
         */
        private const val MIN_NUMBER_APP_VERSION_CLICK_TO_ENABLE_MODE = 7
    }
}
