/*
 * Inputs the transfer dialog reducer handles: the screen opening, or a tap on the internal or
 * external transfer option.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class AccountTransferDialogAction : Action {
    object OnScreenOpened : AccountTransferDialogAction()
    object OnInternalTransferClicked : AccountTransferDialogAction()
    object OnExternalTransferClicked : AccountTransferDialogAction()
}
