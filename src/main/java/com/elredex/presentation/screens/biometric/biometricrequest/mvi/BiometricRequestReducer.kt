/*
 * Maps each incoming action and the current screen state to a pair: an optional replacement state
 * and an optional one-shot news event. Screen text is looked up through LabelHelper keys when
 * OnScreenOpened or InitScreenData arrives. The isLoading flag is raised when a generated secret
 * and cipher are handed out in EncryptData news, and is cleared by the create-biometric success,
 * partial-success and failure actions and by network errors. Navigation is never performed here:
 * it is returned as NavDirections wrapped in OpenNextScreen news.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestFragmentDirections
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.justmarkets.R
import labels.LabelHelper

/**
 * Keeps no mutable fields, so each result depends only on the action, the given state and the
 * labels returned by labelHelper.
 */
internal class BiometricRequestReducer(private val labelHelper: LabelHelper) :
    Reducer<BiometricRequestState, BiometricRequestAction, BiometricRequestNews> {

    /**
     * Branches that change state copy the incoming state, so fields they do not name keep their
     * values; pure navigation or dialog branches return null as the state.
     */
    override suspend fun reduce(
        state: BiometricRequestState,
        action: BiometricRequestAction,
    ): Pair<BiometricRequestState?, BiometricRequestNews?> = when (action) {
        is BiometricRequestAction.OnScreenOpened -> {
            // These prompt texts travel in news and are not stored in state, so they are read
            // again on every OnScreenOpened.
            val title = labelHelper.getLabel("mobile.biometric_dialog.title")
            val subtitle = labelHelper.getLabel("mobile.biometric_dialog.subtitle")
            val description = labelHelper.getLabel("mobile.biometric_dialog.description")
            val negativeButton = labelHelper.getLabel("mobile.biometric_dialog.negative_button")

            Pair(
                first = null,
                second = BiometricRequestNews.InitBiometricPromptInfo(
                    title,
                    subtitle,
                    description,
                    negativeButton
                )
            )
        }

        is BiometricRequestAction.OnCreateBiometricAuthFailure -> {
            // An empty error message falls back to the generic error label, while a non-empty one
            // is shown unchanged. This branch leaves isLoading untouched.
            val message =
                action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
            Pair(
                first = null,
                second = BiometricRequestNews.ShowError(message)
            )
        }

        is BiometricRequestAction.InitScreenData -> {

            // These four labels fill the fields that BiometricRequestState leaves as empty strings
            // by default.
            val title = labelHelper.getLabel("mobile.request_biometric.title")
            val description = labelHelper.getLabel("mobile.request_biometric.description")
            val setUpButtonLabel = labelHelper.getLabel("mobile.request_biometric.set_up_button")
            val skipButtonLabel = labelHelper.getLabel("mobile.request_biometric.not_now")

            val newState = state.copy(
                title = title,
                description = description,
                setUpButtonLabel = setUpButtonLabel,
                skipButtonLabel = skipButtonLabel
            )
            // When needShowBiometric is true, the prompt is requested in the same step that sets
            // the labels; otherwise only the state changes.
            val news = if (action.needShowBiometric) BiometricRequestNews.ShowBiometricForEncrypt else null
            Pair(
                first = newState,
                second = news
            )
        }

        is BiometricRequestAction.ShowBiometric -> {
            Pair(
                first = null,
                second = BiometricRequestNews.ShowBiometricForEncrypt
            )
        }

        is BiometricRequestAction.OpenCheckPinScreen -> {
            // Opens PIN checking with CHECK_PIN_FOR_CREATE_BIOMETRIC as its argument, without
            // touching state.
            Pair(
                first = null,
                second = BiometricRequestNews.OpenNextScreen(BiometricRequestFragmentDirections.biometricRequestToCheckPin(
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC))
            )
        }

        is BiometricRequestAction.OpenAdditionalScreen -> {
            Pair(
                first = null,
                second = BiometricRequestNews.OpenNextScreen(
                    BiometricRequestFragmentDirections.biometricRequestToAdditionalScreen(
                        action.additionalScreenType
                    )
                )
            )
        }

        is BiometricRequestAction.OpenMainPage -> {
            Pair(
                first = null,
                second = BiometricRequestNews.OpenNextScreen(
                    BiometricRequestFragmentDirections.biometricRequestToMainPage()
                )
            )
        }

        is BiometricRequestAction.GoBackToProfileSettings -> {
            Pair(
                first = null,
                second = BiometricRequestNews.ComeBack
            )
        }

        is BiometricRequestAction.OnBiometricSecretValueGenerated -> {
            // isLoading becomes true here and stays true until one of the success, failure or
            // network-error branches below resets it.
            Pair(
                first = state.copy(isLoading = true),
                second = BiometricRequestNews.EncryptData(action.biometricSecretValue, action.cipher)
            )
        }

        is BiometricRequestAction.CreateBiometricSuccess -> {
            Pair(
                first = state.copy(isLoading = false),
                second = BiometricRequestNews.OpenNextScreen(
                    getNextScreenForCreateBiometricSuccess(action.biometricRequestType)
                )
            )
        }

        is BiometricRequestAction.CreateBiometricSuccessWithError -> {
            // Goes to the same destination as a plain success, but also passes the action's error
            // message along in OpenNextScreen.
            Pair(
                first = state.copy(isLoading = false),
                second = BiometricRequestNews.OpenNextScreen(
                    getNextScreenForCreateBiometricSuccess(action.biometricRequestType), action.errorMessage
                )
            )
        }

        is BiometricRequestAction.CreateBiometricFailure -> {
            // Uses the same empty-message fallback as the auth failure branch, but this failure
            // also ends loading.
            val message =
                action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
            Pair(
                first = state.copy(
                    isLoading = false
                ),
                second = BiometricRequestNews.ShowError(message)
            )
        }

        is BiometricRequestAction.ErrorNetworkConnection -> {
            // Always shows the network error label with the network error icon, and stops loading.
            val newState = state.copy(isLoading = false)
            val message = labelHelper.getLabel("mobile.error.network")
            Pair(
                first = newState,
                second = BiometricRequestNews.ShowInfo(R.drawable.ic_network_error, message)
            )
        }

        else -> {
            // Any action not matched above produces neither a new state nor news.
            Pair(
                first = null,
                second = null
            )
        }
    }

    /**
     * Chooses the finish screen after biometrics are created, and passes the request type on as
     * that screen's argument in both cases. For example, BIOMETRIC_REQUEST_FROM_REGISTRATION leads
     * to biometricRequestToBiometricFinishForAuth(BIOMETRIC_REQUEST_FROM_REGISTRATION).
     */
    private fun getNextScreenForCreateBiometricSuccess(biometricRequestType: BiometricRequestType): NavDirections {
        return when (biometricRequestType) {
            BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION,
            BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION -> {
                BiometricRequestFragmentDirections.biometricRequestToBiometricFinishForAuth(
                    biometricRequestType
                )
            }
            else -> {
                // Every type other than authorization or registration, including any added later,
                // falls into the profile-settings finish.
                BiometricRequestFragmentDirections.biometricRequestToBiometricFinishForProfileSettings(
                    biometricRequestType
                )
            }
        }
    }
}
