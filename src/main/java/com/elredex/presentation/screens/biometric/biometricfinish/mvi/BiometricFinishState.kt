/*
 * Screen text set by the reducer; each field stays empty until InitScreenData has been reduced.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.State

data class BiometricFinishState(
    val titleLabel: String = "",
    val descriptionLabel: String = "",
    val continueButtonLabel: String = ""
) : State
