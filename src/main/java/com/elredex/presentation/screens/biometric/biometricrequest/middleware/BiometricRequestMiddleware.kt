/*
 * Turns actions from the biometric setup screen into follow-up actions. It records analytics,
 * picks the next navigation step from where the screen was opened, and registers the biometric
 * secret with the server. The stored biometricRequestType is set by OnScreenOpened and read by
 * later branches, so that action must arrive first. Registration runs in two steps:
 * OnCreateBiometricAuthSuccess returns a fresh secret together with the cipher, and
 * OnBiometricSecretEncrypted then sends the encrypted result through createBiometric.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.middleware

import android.content.Context
import additionalscreen.GetAdditionalScreenUseCase
import analytics.AnalyticsUseCase
import biometric.CreateBiometricUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import app.extensions.NetworkUtils
import app.extensions.isGracePeriodEnabled
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import app.data.analytics.DefaultPreference
import timber.log.Timber
import app.userdata.GetUserUseCase
import utils.DimensionUtils
import java.util.UUID

class BiometricRequestMiddleware(
    private val context: Context,
    private val createBiometricUseCase: CreateBiometricUseCase,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: GetUserUseCase,
) : Middleware<BiometricRequestAction>() {

    /**
     * Stays NOTHING until OnScreenOpened sets it. With NOTHING, set-up leads to OpenCheckPinScreen
     * and skip leads to GoBackToProfileSettings.
     */
    var biometricRequestType: BiometricRequestType = BiometricRequestType.NOTHING

    /**
     * Returns the next action to dispatch, or null for actions this middleware does not handle.
     */
    override suspend fun effect(action: BiometricRequestAction): BiometricRequestAction? {
        when (action) {
            is BiometricRequestAction.OnScreenOpened -> {
                defaultPreference.setNeedHandleGPNotifier(true)
                biometricRequestType = action.biometricRequestType
                // True only for the check-pin origin. It is passed to InitScreenData, so the
                // screen knows it was opened after PIN verification.
                val isForPinEnabledParam =
                    action.biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN

                // Authorization and registration are reported under their own labels. Every other
                // type, including NOTHING and the check-pin origin, is reported as "settings".
                sendAnalyticsEvent.track(
                    AnalyticsEvent.OpenedBiometricRequestScreen(
                        when (biometricRequestType) {
                            BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION -> "authorization"
                            BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION -> "registration"
                            else -> "settings"
                        }
                    )
                )
                return BiometricRequestAction.InitScreenData(isForPinEnabledParam)
            }
            is BiometricRequestAction.OnSetUpClicked -> {
                sendAnalyticsEvent.track(
                    AnalyticsEvent.ClickBiometricButton("set up")
                )
                // Authorization and registration go straight to ShowBiometric. Any other origin,
                // such as settings, first goes through OpenCheckPinScreen.
                return if (biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION ||
                    biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                    ) {
                    BiometricRequestAction.ShowBiometric
                } else {
                    BiometricRequestAction.OpenCheckPinScreen
                }
            }
            is BiometricRequestAction.OnSkipClicked -> {
                sendAnalyticsEvent.track(
                    AnalyticsEvent.ClickBiometricButton("not now")
                )
                // Skipping during authorization or registration continues through
                // getAdditionalScreen. Any other origin returns to profile settings.
                return if (biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION ||
                    biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                    ) {
                    getAdditionalScreen()
                } else {
                    BiometricRequestAction.GoBackToProfileSettings
                }
            }
            is BiometricRequestAction.OnCreateBiometricAuthSuccess -> {
                // A new secret is generated on every auth success. The cipher is handed on
                // unchanged so the encrypted result can come back in OnBiometricSecretEncrypted.
                return BiometricRequestAction.OnBiometricSecretValueGenerated(
                    biometricSecretValue = generateBiometricSecretString(),
                    cipher = action.cipher
                )
            }
            is BiometricRequestAction.OnBiometricSecretEncrypted -> {
                return createBiometric(
                    biometricSecretValue = action.biometricSecretValue,
                    encrypted = action.encryptionResult,
                    initializationVector = action.initializationVector
                )
            }
            else -> {
                return null
            }
        }
    }

    private suspend fun createBiometric(
        biometricSecretValue: String,
        encrypted: ByteArray,
        initializationVector: ByteArray
    ): BiometricRequestAction {
        // Connectivity is checked before building the model. When offline, the use case is never
        // called.
        if (!context.isNetworkAvailable()) {
            return BiometricRequestAction.ErrorNetworkConnection
        }
        return try {
            val model = CreateBiometricModel(
                biometricSecretValue, encrypted,
                initializationVector, NetworkUtils.getDeviceId(context)
            )
            when (val result = createBiometricUseCase.data(model)) {
                is Result.Success -> {
                    // A Success result can still carry errors. A null or empty list means a plain
                    // success. Otherwise the joined messages travel with
                    // CreateBiometricSuccessWithError, and both outcomes carry the stored request
                    // type.
                    if (result.errors.isNullOrEmpty()) {
                        BiometricRequestAction.CreateBiometricSuccess(biometricRequestType)
                    } else {
                        val errorMessage = result.errors.joinAllValues()
                        BiometricRequestAction.CreateBiometricSuccessWithError(biometricRequestType, errorMessage)
                    }
                }
                is Result.Failure ->  {
                    // Failure messages are joined into one string for the UI.
                    val errorMessage = result.errors.joinAllValues()
                    BiometricRequestAction.CreateBiometricFailure(errorMessage)
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and mapped to CreateBiometricFailure with an empty message
            // instead of propagating out of effect.
            Timber.e(e)
            BiometricRequestAction.CreateBiometricFailure("")
        }

    }

    // Hash of a random number followed by a random UUID
    private fun generateBiometricSecretString(): String =
        DimensionUtils.hash((Math.random() * 9999999).toString() + UUID.randomUUID())



    /**
     * Both outcomes lead somewhere usable. A fetch failure falls back to OpenMainPage, and a
     * successful fetch still opens the main page when the grace period is enabled, discarding the
     * returned value.
     */
    private suspend fun getAdditionalScreen(): BiometricRequestAction {
        when (val result = getAdditionalScreenUseCase.data()) {
            is Result.Success -> {
                return if (isGracePeriodEnabled()) {
                    BiometricRequestAction.OpenMainPage
                } else {
                    BiometricRequestAction.OpenAdditionalScreen(result.value)
                }
            }
            is Result.Failure -> {
                return BiometricRequestAction.OpenMainPage
            }
        }
    }

    /**
     * If fetching the user fails, the grace period is treated as disabled. As a result, a
     * successful additional-screen fetch then opens that screen.
     */
    private suspend fun isGracePeriodEnabled(): Boolean {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val user = result.value
                user.isGracePeriodEnabled()
            }
            is Result.Failure -> {
                false
            }
        }
    }
}
