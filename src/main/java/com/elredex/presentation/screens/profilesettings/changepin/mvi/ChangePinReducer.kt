/*
 * Turns change-PIN screen actions into a new ChangePinState and an optional one-off ChangePinNews
 * for navigation, errors or info. The typed digits live in the reducer's own mutable pin field,
 * not in the state, and the state only exposes countFilledPins, kept at one less than the digit
 * count. Entering the fourth digit sets isLoading. The outcome actions that follow clear loading
 * and either navigate onward or reset the typed digits. Either slot of the returned pair is null
 * when there is nothing new for it.
 */
package com.elredex.presentation.screens.profilesettings.changepin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.profilesettings.changepin.ui.ChangePinFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

class ChangePinReducer(private val labelHelper: LabelHelper) :
    Reducer<ChangePinState, ChangePinAction, ChangePinNews> {

    /**
     * Persists across reduce calls on this instance and is cleared only by the three failure
     * branches.
     */
    var pin = ""

    override suspend fun reduce(
        state: ChangePinState,
        action: ChangePinAction
    ): Pair<ChangePinState?, ChangePinNews?> {
        return when (action) {
            is ChangePinAction.OnScreenOpened -> {
                return Pair(
                    state.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.change_pin.toolbar_title"),
                        headerTitle = labelHelper.getLabel("mobile.change_pin.header"),
                        forgotPinTitle = labelHelper.getLabel("mobile.change_pin.forgot_pin"),
                        needShowFingerprint = false
                    ),
                    null
                )
            }
            is ChangePinAction.OnPinClicked -> {
                // Example: with pin "12", 2 + 1 < 4, so the digit is appended to give "123" and
                // countFilledPins becomes 2. The count is always length minus one, so -1 means no
                // digit.
                if (pin.length + 1 < 4) {
                    pin += action.value
                    Pair(state.copy(countFilledPins = pin.length - 1), null)
                } else if (pin.length + 1 == 4) {
                    // The fourth digit completes the PIN, so loading starts
                    pin += action.value
                    Pair(state.copy(countFilledPins = pin.length - 1, isLoading = true), null)
                } else {
                    // Once the pin already holds four or more digits, further taps produce no new
                    // state and no news.
                    Pair(null, null)
                }
            }
            is ChangePinAction.OnRemoveButtonClicked -> {
                // Removing from "1" leaves "" and a count of -1, while removing on an empty pin
                // changes nothing.
                if (pin.isNotBlank()) {
                    pin = pin.substring(0, pin.length - 1)
                    Pair(state.copy(countFilledPins = pin.length - 1), null)
                } else {
                    Pair(null, null)
                }
            }
            is ChangePinAction.OnFingerprintButtonClicked -> {
                Pair(null, null)
            }
            is ChangePinAction.OnForgotPinClicked -> {
                Pair(
                    null,
                    ChangePinNews.OpenScreenWithPossibleError(
                        ChangePinFragmentDirections.changePinToWelcomePage()
                    )
                )
            }
            is ChangePinAction.OnBackPressed -> {
                Pair(null, ChangePinNews.ComeBack)
            }
            is ChangePinAction.ErrorNetworkConnection -> {
                // The typed digits and the count are cleared here, so entry starts again from
                // zero.
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1, isLoading = false),
                    ChangePinNews.ShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            is ChangePinAction.ChangePinSuccess -> {
                // Success passes an empty error string, and the next branch differs only by
                // forwarding action.errorMessage. The pin field is left as typed.
                Pair(
                    state.copy(isLoading = false),
                    ChangePinNews.OpenScreenWithPossibleError(
                        ChangePinFragmentDirections.changePinToCreatePin(
                            CreatePinType.CREATE_PIN_FROM_CHANGE_PIN
                        ),
                        ""
                    )
                )
            }
            is ChangePinAction.ChangePinSuccessWithError -> {
                Pair(
                    state.copy(isLoading = false),
                    ChangePinNews.OpenScreenWithPossibleError(
                        ChangePinFragmentDirections.changePinToCreatePin(
                            CreatePinType.CREATE_PIN_FROM_CHANGE_PIN
                        ),
                        action.errorMessage
                    )
                )
            }
            is ChangePinAction.ChangePinFailed -> {
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1, isLoading = false),
                    ChangePinNews.ShowError(action.errorMessage)
                )
            }
            is ChangePinAction.ChangePinFailedWithLogout -> {
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1, isLoading = false),
                    ChangePinNews.OpenScreenWithPossibleError(
                        ChangePinFragmentDirections.changePinToWelcomePage(),
                        action.errorMessage
                    )
                )
            }
        }
    }
}
