/*
 * Login screen state: countFilledPins is the index of the last typed PIN digit, so -1 means none.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.State

data class LoginState(
    val headerTitle: String = "",
    val forgotPinTitle: String = "",
    val countFilledPins: Int = -1,
    val isFingerprintVisible: Boolean = false,
    val isLoading: Boolean = false
) : State
