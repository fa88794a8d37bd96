/*
 * Connects BiometricRequestStore to the shared BaseViewModel by supplying the store together with
 * the action, state and news flows it works with. stateFlow starts from a default
 * BiometricRequestState, so collectors get a value before the store emits.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestState
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BiometricRequestViewModel(
    biometricRequestStore: BiometricRequestStore
) : BaseViewModel<BiometricRequestState, BiometricRequestAction, BiometricRequestNews>() {
    override val store: BiometricRequestStore = biometricRequestStore
    /**
     * Created with no replay or buffer, so values emitted while no collector is active are
     * dropped.
     */
    override val actionFlow: MutableSharedFlow<BiometricRequestAction> =
        MutableSharedFlow()
    override val stateFlow: MutableStateFlow<BiometricRequestState> =
        MutableStateFlow(BiometricRequestState())
    override val newsFlow = MutableSharedFlow<BiometricRequestNews>()
}
