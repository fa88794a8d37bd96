/*
 * Dialog render state: titles stay empty until OnScreenOpened is reduced, and the settings item
 * starts shown while the transfer item starts hidden.
 */
package com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountMoreDialogState(
    val accountSettingsTitle: String = "",
    val accountInternalTransferTitle: String = "",
    val needShowAccountSettings: Boolean = true,
    val needShowInternalTransfer: Boolean = false
) : State
