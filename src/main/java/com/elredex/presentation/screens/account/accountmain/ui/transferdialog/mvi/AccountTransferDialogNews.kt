/*
 * One-off event emitted when a transfer option is tapped, carrying which transfer type was chosen.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType

sealed class AccountTransferDialogNews : News {
    data class HideDialogWithResult(val type: AccountTransferType) : AccountTransferDialogNews()
}
