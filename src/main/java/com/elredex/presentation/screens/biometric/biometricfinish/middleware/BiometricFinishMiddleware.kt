/*
 * Maps biometric-finish screen actions to follow-up actions. OnScreenOpened stores the request
 * type in a field, sets the grace-period notifier flag and tracks an analytics event.
 * OnContinueClicked reads that field, so it relies on the open action having come first.
 * Authorization and registration flows go on to the additional screen or the main page, any other
 * type returns to profile settings, and other actions yield null.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.middleware

import analytics.AnalyticsUseCase
import app.data.analytics.DefaultPreference
import app.extensions.isGracePeriodEnabled
import app.userdata.GetUserUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import additionalscreen.GetAdditionalScreenUseCase

class BiometricFinishMiddleware(
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: GetUserUseCase,
) : Middleware<BiometricFinishAction>() {

    /**
     * Defaults to NOTHING, which the continue branch treats like any other non-flow type and
     * answers with ComeBackToProfileSettingsScreen.
     */
    var biometricRequestType: BiometricRequestType = BiometricRequestType.NOTHING

    private suspend fun getAdditionalScreen(): BiometricFinishAction {
        return when (val result = getAdditionalScreenUseCase.getAdditionalScreen()) {
            is Result.Success -> {
                // An active grace period wins over a successfully loaded screen: the loaded value
                // is ignored and the main page opens.
                return if (isGracePeriodEnabled()) {
                    BiometricFinishAction.OpenMainPage
                } else {
                    // The success value is cast to AdditionalScreenType, and the cast throws if it
                    // holds another type.
                    BiometricFinishAction.OpenAdditionalScreen(result.value as AdditionalScreenType)
                }
            }
            is Result.Failure -> BiometricFinishAction.OpenMainPage
        }
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        // A failed user lookup counts as no grace period.
        return when (val resultUserData = getUserDataUseCase.getUser()) {
            is Result.Success -> (resultUserData.value as UserModel).isGracePeriodEnabled()
            is Result.Failure -> false
        }
    }

    override suspend fun effect(action: BiometricFinishAction): BiometricFinishAction? {
        return when (action) {
            is BiometricFinishAction.OnScreenOpened -> {
                defaultPreference.setNeedHandleGPNotifier(true)
                biometricRequestType = action.biometricRequestType
                sendAnalyticsEvent.track(AnalyticsEvent.OpenedBiometricFinishScreen)
                BiometricFinishAction.InitScreenData
            }
            is BiometricFinishAction.OnContinueClicked -> {
                when (biometricRequestType) {
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION,
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION -> getAdditionalScreen()
                    else -> BiometricFinishAction.ComeBackToProfileSettingsScreen
                }
            }
            else -> null
        }
    }
}
