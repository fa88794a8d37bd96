/*
 * Connects BiometricFinishStore to the shared BaseViewModel machinery by supplying the store and
 * the three flows that the base type declares. State starts as a default BiometricFinishState.
 * News and actions use MutableSharedFlow with no replay, so a value emitted while nothing is
 * collecting is not delivered later.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishNews
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishState
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BiometricFinishViewModel(
    biometricFinishStore: BiometricFinishStore
) : BaseViewModel<BiometricFinishState, BiometricFinishAction, BiometricFinishNews>() {
    override val store = biometricFinishStore
    override val stateFlow = MutableStateFlow(BiometricFinishState())
    override val newsFlow = MutableSharedFlow<BiometricFinishNews>()
    override val actionFlow = MutableSharedFlow<BiometricFinishAction>()
}
