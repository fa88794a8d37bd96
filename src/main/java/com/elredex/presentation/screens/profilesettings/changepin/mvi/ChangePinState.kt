/*
 * Render state for the change-PIN screen, where countFilledPins defaults to -1, meaning no digit
 * has been entered.
 */
package com.elredex.presentation.screens.profilesettings.changepin.mvi

import com.elredex.presentation.base.mvi.State

data class ChangePinState(
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val forgotPinTitle: String = "",
    val needShowFingerprint: Boolean = false,
    val countFilledPins: Int = -1,
    val isLoading: Boolean = false
) : State
