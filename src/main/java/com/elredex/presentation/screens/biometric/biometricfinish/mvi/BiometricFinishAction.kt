/*
 * Defines the inputs the biometric-finish store accepts; the reducer turns four of them into label
 * state or navigation news, while the rest yield neither there.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType

sealed class BiometricFinishAction: Action {
    object InitScreenData: BiometricFinishAction()
    /**
     * Carries the request type, but the reducer maps this action to no state and no news.
     */
    data class OnScreenOpened(val biometricRequestType: BiometricRequestType): BiometricFinishAction()
    object OnContinueClicked: BiometricFinishAction()
    object ComeBackToProfileSettingsScreen: BiometricFinishAction()
    object OpenMainPage: BiometricFinishAction()
    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType): BiometricFinishAction()
}
