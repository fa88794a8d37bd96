/*
 * Inputs the dialog's reducer handles: opening the dialog for an account, and a tap on either the
 * settings item or the internal transfer item.
 */
package com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action

sealed class AccountMoreDialogAction : Action {
    data class OnScreenOpened(val account: Account) : AccountMoreDialogAction()
    object OnAccountSettingsClicked : AccountMoreDialogAction()
    object OnInternalTransferClicked : AccountMoreDialogAction()
}
