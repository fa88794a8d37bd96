/*
 * Turns repeat-PIN screen actions into a new CreateRepeatPinState paired with optional one-shot
 * news. Digits typed so far build up in the reducer's own currentPin string. The state only
 * carries countFilledPins, the index of the last filled slot. Navigation and error actions clear
 * isLoading. The error actions also wipe currentPin and reset the count to -1, so the user starts
 * typing again. Screen texts come from LabelHelper keys chosen by the CreatePinType passed when
 * the screen opens.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

class CreateRepeatPinReducer(
    private val labelHelper: LabelHelper
) : Reducer<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews> {

    /**
     * Holds at most four digits and lives outside the state, so it persists across reduce calls.
     * OnHideScreen and the three error actions clear it; the navigation actions leave it as it is.
     */
    var currentPin = ""

    override suspend fun reduce(state: CreateRepeatPinState, action: CreateRepeatPinAction) =
        when (action) {
            is CreateRepeatPinAction.OnPinClicked -> {
                // Once four digits are stored, further digits fall to the last branch and yield
                // null for both state and news, so the PIN never grows past four.
                when {
                    // A digit that still leaves the PIN shorter than four is appended. For
                    // example, an empty PIN plus one digit gives length 1 and countFilledPins 0.
                    currentPin.length + 1 < 4 -> {
                        currentPin += action.value
                        state.copy(countFilledPins = (currentPin.length - 1)) to null
                    }
                    // the fourth digit completes the PIN and starts loading
                    currentPin.length + 1 == 4 -> {
                        // With three digits stored, the new one makes length 4, countFilledPins 3
                        // and isLoading true. No news is emitted here.
                        currentPin += action.value
                        state.copy(countFilledPins = (currentPin.length - 1), isLoading = true) to null
                    }
                    else -> null to null
                }
            }
            is CreateRepeatPinAction.OnRemoveButtonClicked -> {
                // Removing the only digit gives length 0 and countFilledPins -1, the same value as
                // a fresh state.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                    state.copy(countFilledPins = (currentPin.length - 1)) to null
                } else {
                    null to null
                }
            }
            is CreateRepeatPinAction.OnBackPressed -> null to CreateRepeatPinNews.ComeBack
            is CreateRepeatPinAction.OnHideScreen -> {
                currentPin = ""
                // -1 matches the state's default and means no slot is filled.
                state.copy(countFilledPins = -1) to null
            }
            is CreateRepeatPinAction.HandleOpenScreen -> {
                // Registration and authorization share the from_auth labels and show the bottom
                // description. Every other type uses the change-pin labels and hides the
                // description, leaving bottomTitle at its previous value.
                when (action.createPinType) {
                    CreatePinType.CREATE_PIN_FROM_REGISTRATION,
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> {
                        val toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_auth.toolbar_title")
                        val headerTitle = labelHelper.getLabel("mobile.create_pin.from_auth.repeat.header")
                        val bottomTitle = labelHelper.getLabel("mobile.create_pin.from_auth.description")
                        state.copy(toolbarTitle = toolbarTitle,
                            headerTitle = headerTitle,
                            bottomTitle = bottomTitle,
                            bottomTitleVisible = true) to null
                    }
                    else -> {
                        val toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.toolbar_title")
                        val headerTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.repeat.header")
                        state.copy(toolbarTitle = toolbarTitle,
                            headerTitle = headerTitle,
                            bottomTitleVisible = false) to null
                    }
                }
            }
            is CreateRepeatPinAction.OpenAdditionalScreen -> {
                // Navigation outcomes clear isLoading and send an empty message string with the
                // direction. Of these, only OpenMainPageWithError supplies a message.
                state.copy(isLoading = false) to
                        CreateRepeatPinNews.OpenScreenAndError("",
                            CreateRepeatPinFragmentDirections.repeatPinToAdditionalScreen(action.additionalScreenType))
            }
            is CreateRepeatPinAction.OpenMainPage -> {
                state.copy(isLoading = false) to
                        CreateRepeatPinNews.OpenScreenAndError("",CreateRepeatPinFragmentDirections.repeatPinToMainPage())
            }
            is CreateRepeatPinAction.OpenMainPageWithError -> {
                // Goes to the same destination as OpenMainPage, but the action's error message
                // travels with the news.
                state.copy(isLoading = false) to
                        CreateRepeatPinNews.OpenScreenAndError(action.errorMessage,
                            CreateRepeatPinFragmentDirections.repeatPinToMainPage())
            }
            is CreateRepeatPinAction.OpenBiometricRequestPage -> {
                state.copy(isLoading = false) to
                        CreateRepeatPinNews.OpenScreenAndError("",
                            CreateRepeatPinFragmentDirections.repeatPinToBiometricRequest(action.requestType))
            }
            is CreateRepeatPinAction.OpenProfileSettingsScreen -> {
                // The only success news: a fixed change-pin success label plus navigation to
                // profile settings.
                state.copy(isLoading = false) to
                        CreateRepeatPinNews.OpenScreenAndSuccess(labelHelper.getLabel("mobile.create_pin.from_change_pin.success_message"),
                            CreateRepeatPinFragmentDirections.repeatPinToProfileSettings())
            }
            is CreateRepeatPinAction.ShowError -> {
                // A mismatched repeat clears the entered digits and the loading flag, then shows
                // the wrong_repeat_pin label.
                currentPin = ""
                state.copy(
                    countFilledPins = -1,
                    isLoading = false
                ) to CreateRepeatPinNews.ShowError(labelHelper.getLabel("mobile.error.wrong_repeat_pin"))
            }
            is CreateRepeatPinAction.CreatePinFailure -> {
                // Falls back to the default error label when the action's message is empty.
                currentPin = ""
                state.copy(countFilledPins = -1, isLoading = false) to CreateRepeatPinNews.ShowError(
                    action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default")}
                )
            }
            is CreateRepeatPinAction.ErrorNetworkConnection -> {
                // Resets the PIN like the other errors, but emits info news with a network icon
                // instead of error news.
                currentPin = ""
                state.copy(countFilledPins = -1, isLoading = false) to
                        CreateRepeatPinNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
            }
            else -> null to null
        }
}
