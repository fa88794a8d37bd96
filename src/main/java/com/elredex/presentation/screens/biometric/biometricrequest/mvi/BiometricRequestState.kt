/*
 * Holds the screen labels, which stay empty until InitScreenData loads them, plus the loading
 * flag.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.State

data class BiometricRequestState (
    val title: String = "",
    val description: String = "",
    val setUpButtonLabel: String = "",
    val skipButtonLabel: String = "",
    val isLoading: Boolean = false
) : State
