/*
 * Maps each action to an optional new state and optional news. Initialization fills the three
 * labels from the label helper, navigation actions emit news built from generated fragment
 * directions, and anything else returns two nulls. No action produces both a state and a news
 * value.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricfinish.ui.BiometricFinishFragmentDirections

import labels.LabelHelper

/**
 * Keeps no state of its own; its only dependency is the label helper, used to turn text keys into
 * screen strings.
 */
class BiometricFinishReducer(
    private val labelHelper: LabelHelper
) : Reducer<BiometricFinishState, BiometricFinishAction, BiometricFinishNews> {
    override suspend fun reduce(
        state: BiometricFinishState,
        action: BiometricFinishAction
    ): Pair<BiometricFinishState?, BiometricFinishNews?> {
        // A null first element carries no new state and a null second element emits nothing.
        // OnScreenOpened and OnContinueClicked reach the else branch, so here they change nothing.
        return when(action) {
            is BiometricFinishAction.InitScreenData -> Pair(
                state.copy(
                    titleLabel = labelHelper.getLabel("mobile.finish_biometric.title"),
                    descriptionLabel = labelHelper.getLabel("mobile.finish_biometric.description"),
                    continueButtonLabel = labelHelper.getLabel("mobile.finish_biometric.continue_button"),
                ),
                null
            )
            is BiometricFinishAction.OpenMainPage -> Pair(
                null,
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToMainPage()
                )
            )
            is BiometricFinishAction.ComeBackToProfileSettingsScreen -> Pair(
                null,
                BiometricFinishNews.ComeBack
            )
            is BiometricFinishAction.OpenAdditionalScreen -> Pair(
                null,
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToAdditionalScreen(
                        additionalScreenType = action.additionalScreenType
                    )
                )
            )
            else -> Pair(null, null)
        }
    }
}
