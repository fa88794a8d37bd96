/*
 * Turns check-PIN screen actions into a new CheckPinState and an optional one-off CheckPinNews.
 * OnScreenOpened records the flow type. The later success actions read that type to choose between
 * the create-PIN and biometric-request destinations, so OnScreenOpened has to be handled first.
 * Typed digits live in the mutable pin field, which persists across calls. countFilledPins mirrors
 * it as pin.length - 1, and the error and failure paths clear both.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.ui.CheckPinFragmentDirections
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import labels.LabelHelper

/**
 * Keeps pin and checkPinType between reduce calls, so its result depends on earlier actions and
 * not only on the state passed in.
 */
class CheckPinReducer(private val labelHelper: LabelHelper) :
    Reducer<CheckPinState, CheckPinAction, CheckPinNews> {

    /**
     * Digits typed so far; at most four are appended, and the error and failure actions empty it
     * at once.
     */
    var pin = ""
    /**
     * Set by OnScreenOpened; while it stays NOTHING, the success actions produce no news.
     */
    var checkPinType = CheckPinType.NOTHING

    override suspend fun reduce(state: CheckPinState, action: CheckPinAction): Pair<CheckPinState?, CheckPinNews?> =
        when (action) {
            is CheckPinAction.OnScreenOpened -> {
                checkPinType = action.checkPinType
                when (checkPinType) {
                    CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                        state.copy(
                            toolbarTitle = labelHelper.getLabel("mobile.check_pin.change_pin.toolbar_title"),
                            headerTitle = labelHelper.getLabel("mobile.check_pin.header"),
                            forgotPinTitle = labelHelper.getLabel("mobile.check_pin.forgot_pin")
                        ) to null
                    }
                    // The biometric flow shows an empty toolbar title but keeps the same header
                    // and forgot-PIN labels.
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                        state.copy(
                            toolbarTitle = "",
                            headerTitle = labelHelper.getLabel("mobile.check_pin.header"),
                            forgotPinTitle = labelHelper.getLabel("mobile.check_pin.forgot_pin")
                        ) to null
                    }
                    // Opening without a flow type gives no new state and only sends the user back.
                    CheckPinType.NOTHING -> {
                        null to CheckPinNews.ComeBack
                    }
                }
            }
            is CheckPinAction.OnPinClicked -> {
                when {
                    // Below the fourth digit, append and update the counter, e.g. pin "12" plus
                    // "3" gives countFilledPins 2.
                    pin.length + 1 < 4 -> {
                        pin += action.value
                        state.copy(countFilledPins = pin.length - 1) to null
                    }
                    // The fourth digit completes the PIN and also sets isLoading, marking the
                    // check as in progress.
                    pin.length + 1 == 4 -> {
                        pin += action.value
                        state.copy(countFilledPins = pin.length - 1, isLoading = true) to null
                    }
                    else -> {
                        // Four digits are already held, so further presses give no new state and
                        // no news.
                        null to null
                    }
                }
            }
            is CheckPinAction.OnRemoveButtonClicked -> {
                // Removing from an empty pin changes nothing. Otherwise the last character is
                // dropped and the counter follows, so one digit left gives 0.
                if (pin.isNotBlank()) {
                    pin = pin.substring(0, pin.length - 1)
                    state.copy(countFilledPins = pin.length - 1) to null
                } else {
                    null to null
                }
            }
            is CheckPinAction.OnForgotPinClicked -> {
                // Forgot PIN goes to the welcome page without touching state or the typed digits.
                null to CheckPinNews.OpenScreenWithPossibleError(
                    CheckPinFragmentDirections.checkPinToWelcomePage()
                )
            }
            is CheckPinAction.OnBackPressed -> {
                null to CheckPinNews.ComeBack
            }
            is CheckPinAction.ErrorNetworkConnection -> {
                // Clearing pin together with countFilledPins -1 keeps the stored digits and the
                // shown indicator in step for a fresh attempt.
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1, isLoading = false),
                    CheckPinNews.ShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            is CheckPinAction.CheckPinSuccess -> {
                // The destination comes from the checkPinType stored at screen open, with an empty
                // possibleError.
                Pair(
                    state.copy(isLoading = false),
                    when (checkPinType) {
                        CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                            CheckPinNews.OpenScreenWithPossibleError(
                                CheckPinFragmentDirections.checkPinToCreatePin(
                                    createPinType = CreatePinType.CREATE_PIN_FROM_CHANGE_PIN
                                ),
                                possibleError = ""
                            )
                        }
                        CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                            CheckPinNews.OpenScreenWithPossibleError(
                                CheckPinFragmentDirections.checkPinToBiometricRequest(
                                    biometricRequestType = BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN
                                ),
                                possibleError = ""
                            )
                        }
                        else -> {
                            // NOTHING has no destination, so only isLoading is cleared.
                            null
                        }
                    }
                )
            }
            is CheckPinAction.CheckPinSuccessWithError -> {
                // Same destinations as CheckPinSuccess, but the error message is passed along with
                // the navigation.
                Pair(
                    state.copy(isLoading = false),
                    when (checkPinType) {
                        CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                            CheckPinNews.OpenScreenWithPossibleError(
                                CheckPinFragmentDirections.checkPinToCreatePin(
                                    createPinType = CreatePinType.CREATE_PIN_FROM_CHANGE_PIN
                                ),
                                possibleError = action.errorMessage
                            )
                        }
                        CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                            CheckPinNews.OpenScreenWithPossibleError(
                                CheckPinFragmentDirections.checkPinToBiometricRequest(
                                    biometricRequestType = BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN
                                ),
                                possibleError = action.errorMessage
                            )
                        }
                        else -> {
                            null
                        }
                    }
                )
            }
            is CheckPinAction.CheckPinFailed -> {
                // Stays on this screen with an error message and an empty PIN.
                pin = ""
                state.copy(countFilledPins = -1, isLoading = false) to
                    CheckPinNews.ShowError(action.errorMessage)
            }
            is CheckPinAction.CheckPinFailedWithLogout -> {
                // A failure that also leaves for the welcome page, carrying the message along.
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1, isLoading = false),
                    CheckPinNews.OpenScreenWithPossibleError(
                        CheckPinFragmentDirections.checkPinToWelcomePage(),
                        possibleError = action.errorMessage
                    )
                )
            }
        }
}
