/*
 * Declares the events the dialog emits: an error message to show, or a request to hide the dialog
 * that carries an AccountInfoType.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType

sealed class AccountInfoDialogNews : News {
    data class ShowError(
        val errorMessage: String
    ) : AccountInfoDialogNews()

    data class HideDialogWithResult(
        val type: AccountInfoType
    ) : AccountInfoDialogNews()
}
