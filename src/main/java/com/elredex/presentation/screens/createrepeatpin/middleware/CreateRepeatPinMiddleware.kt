/*
 * Drives the repeat-PIN step by turning screen actions into follow-up actions: it collects digits,
 * compares them with the PIN from the previous step, and registers the match through the
 * create-PIN use case. Three mutable fields hold state across calls, so OnScreenOpened must arrive
 * first to set the expected PIN and flow type. After a successful creation, the next screen
 * depends on the flow type, biometric availability, an additional-screen lookup and the user's
 * grace-period flag. Errors returned alongside a success are carried forward into the main-page
 * action.
 */
package com.elredex.presentation.screens.createrepeatpin.middleware

import android.content.Context
import analytics.AnalyticsUseCase
import app.data.analytics.DefaultPreference
import app.extensions.IdentityExpiryUtils
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import app.userdata.GetUserUseCase
import pin.CreatePinUseCase
import additionalscreen.GetAdditionalScreenUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.createpin.CreatePinModel
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction

class CreateRepeatPinMiddleware(
    private val context: Context,
    private val createPinUseCase: CreatePinUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: GetUserUseCase,
) : Middleware<CreateRepeatPinAction>() {
    /**
     * Expected PIN from the previous step; when action.pin is null it stays empty, so no
     * four-digit entry can ever match it.
     */
    var previousPin: String = ""
    var currentPin: String = ""
    /**
     * Flow type set on opening; it selects the analytics label, the success event and the routing
     * after creation.
     */
    var currentPinType: CreatePinType = CreatePinType.NOTING

    /**
     * Returns the next action to dispatch, or null when the screen should keep waiting for input.
     */
    override suspend fun effect(action: CreateRepeatPinAction): CreateRepeatPinAction? {
        return when (action) {
            is CreateRepeatPinAction.OnScreenOpened -> {
                defaultPreference.setNeedHandleGPNotifier(true)
                previousPin = action.pin ?: ""
                currentPinType = action.createPinType
                // Any type other than these three sends the open event with a null label.
                val type = when (action.createPinType) {
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> "authorization"
                    CreatePinType.CREATE_PIN_FROM_CHANGE_PIN -> "change pin"
                    CreatePinType.CREATE_PIN_FROM_REGISTRATION -> "registration"
                    else -> null
                }
                sendAnalyticsEvent(AnalyticsEvent.OpenCreateRepeatPin(type))
                CreateRepeatPinAction.HandleOpenScreen(currentPinType)
            }

            is CreateRepeatPinAction.OnPinClicked -> {
                // The PIN is complete after 4 digits
                when {
                    // Digits are buffered until three are held; with "12" stored, 2 + 1 < 4, so
                    // "123" is kept and nothing is dispatched.
                    currentPin.length + 1 < 4 -> {
                        currentPin += action.value
                        null
                    }
                    // The fourth digit completes the entry. A mismatch clears the buffer for a
                    // fresh retry, and the network is checked before any request is made.
                    currentPin.length + 1 == 4 -> {
                        currentPin += action.value
                        if (previousPin != currentPin) {
                            currentPin = ""
                            CreateRepeatPinAction.ShowError
                        } else {
                            if (NetworkUtils.isNetworkAvailable(context).not()) {
                                currentPin = ""
                                CreateRepeatPinAction.ErrorNetworkConnection
                            } else {
                                createPin()
                            }
                        }
                    }
                    else -> {
                        // Reached once four digits are held, which happens after a successful
                        // creation because the buffer is not cleared then, so extra clicks are
                        // ignored.
                        null
                    }
                }
            }

            is CreateRepeatPinAction.OnRemoveButtonClicked -> {
                // Guards the substring call, which would throw on an empty buffer because its end
                // index would be -1.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
                null
            }

            is CreateRepeatPinAction.OnHideScreen -> {
                // Only the partial entry is dropped; previousPin and the flow type are kept.
                currentPin = ""
                null
            }

            else -> {
                null
            }
        }
    }

    /**
     * Every failure path empties the buffer so that the user has to retype all four digits.
     */
    private suspend fun createPin(): CreateRepeatPinAction {
        return try {
            val deviceFingerprint = NetworkUtils.getDeviceFingerprint(context)
            val pinCodeModel = CreatePinModel(
                currentPin,
                deviceFingerprint
            )
            when (val result =
                createPinUseCase(pinCodeModel.pinCodeValue, pinCodeModel.deviceFingerprint)) {
                is Result.Success -> {
                    if (currentPinType == CreatePinType.CREATE_PIN_FROM_AUTHORIZATION || currentPinType == CreatePinType.CREATE_PIN_FROM_REGISTRATION) {
                        // The success event is sent only for the authorization and registration
                        // flows, not for a PIN change.
                        sendAnalyticsEvent(AnalyticsEvent.SuccessAuthorization)
                    }
                    // A Success result can still carry errors, and these are passed on to be shown
                    // on the main page.
                    onSuccessCreatePin(result.errors)
                }

                is Result.Failure -> {
                    currentPin = ""
                    CreateRepeatPinAction.CreatePinFailure(result.errors.joinAllValues())
                }
            }
        } catch (e: Exception) {
            currentPin = ""
            // Any exception gives a failure action with no message, unlike the server failure,
            // which joins its error values.
            CreateRepeatPinAction.CreatePinFailure()
        }
    }

    /**
     * The additional screen is opened only when the lookup succeeds and no grace period is active;
     * otherwise the main page is opened.
     */
    private suspend fun getAdditionalScreen(errors: Map<String, String>?): CreateRepeatPinAction {
        return when (val result = getAdditionalScreenUseCase()) {
            is Result.Success -> {
                when {
                    isGracePeriodEnabled() -> openMainPage(errors)
                    else -> CreateRepeatPinAction.OpenAdditionalScreen(result.value)
                }
            }

            is Result.Failure -> {
                openMainPage(errors)
            }
        }
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        // Treats a failed user lookup as having no grace period.
        return when (val result = getUserDataUseCase()) {
            is Result.Success -> IdentityExpiryUtils.isGracePeriodEnabled(result.value)
            else -> false
        }
    }

    private suspend fun onSuccessCreatePin(errors: Map<String, String>?): CreateRepeatPinAction {
        return when (currentPinType) {
            // Only these two flows can lead to the biometric or additional screens; any other type
            // goes to profile settings.
            CreatePinType.CREATE_PIN_FROM_AUTHORIZATION,
            CreatePinType.CREATE_PIN_FROM_REGISTRATION,
            -> {
                if (NetworkUtils.isBiometricAvailable(context)) {
                    // The biometric request type mirrors the flow, so anything that is not
                    // authorization is treated as registration.
                    CreateRepeatPinAction.OpenBiometricRequestPage(
                        if (currentPinType == CreatePinType.CREATE_PIN_FROM_AUTHORIZATION) BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION else
                            BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                    )
                } else {
                    getAdditionalScreen(errors)
                }
            }

            else -> {
                CreateRepeatPinAction.OpenProfileSettingsScreen
            }
        }
    }

    private fun openMainPage(errors: Map<String, String>?): CreateRepeatPinAction {
        // Null and empty error maps both lead to the plain main page.
        return if (errors.isNullOrEmpty()) {
            CreateRepeatPinAction.OpenMainPage
        } else {
            CreateRepeatPinAction.OpenMainPageWithError(errors.joinAllValues())
        }
    }
}
