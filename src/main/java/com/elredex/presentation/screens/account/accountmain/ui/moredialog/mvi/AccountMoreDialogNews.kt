/*
 * One-off event the reducer emits on a menu tap, carrying the chosen item type as the dialog's
 * result.
 */
package com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType

sealed class AccountMoreDialogNews : News {
    data class HideDialogWithResult(val type: AccountMoreType) : AccountMoreDialogNews()
}
