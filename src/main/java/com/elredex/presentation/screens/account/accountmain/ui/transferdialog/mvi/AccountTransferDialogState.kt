/*
 * Holds the two option titles shown in the dialog; both stay empty strings until the reducer
 * handles the screen-open action.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountTransferDialogState(
    val accountExternalTransferTitle: String = "",
    val accountInternalTransferTitle: String = ""
) : State
