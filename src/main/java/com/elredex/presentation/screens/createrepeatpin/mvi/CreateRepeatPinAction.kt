/*
 * Defines the closed set of Action messages for the create/repeat PIN flow, so a when over
 * CreateRepeatPinAction can be exhaustive without an else branch. Cases without a payload are
 * objects, one shared instance each, while data classes compare by their fields.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

sealed class CreateRepeatPinAction : Action {

    data class OnPinClicked(val value: String) : CreateRepeatPinAction()
    object OnRemoveButtonClicked : CreateRepeatPinAction()

    object OnBackPressed : CreateRepeatPinAction()

    /**
     * pin is nullable, so handlers must cope with no pin arriving alongside the CreatePinType.
     */
    data class OnScreenOpened(
        val pin: String?,
        val createPinType: CreatePinType
    ) : CreateRepeatPinAction()

    object OnHideScreen : CreateRepeatPinAction()

    data class HandleOpenScreen(val createPinType: CreatePinType) : CreateRepeatPinAction()

    /**
     * errorMessage falls back to an empty string when none is given.
     */
    data class CreatePinFailure(val errorMessage: String = "") : CreateRepeatPinAction()

    object ShowError : CreateRepeatPinAction()

    object ErrorNetworkConnection : CreateRepeatPinAction()

    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : CreateRepeatPinAction()

    object OpenMainPage : CreateRepeatPinAction()
    data class OpenMainPageWithError(val errorMessage: String) : CreateRepeatPinAction()

    data class OpenBiometricRequestPage(val requestType: BiometricRequestType) : CreateRepeatPinAction()

    object OpenProfileSettingsScreen : CreateRepeatPinAction()

}
