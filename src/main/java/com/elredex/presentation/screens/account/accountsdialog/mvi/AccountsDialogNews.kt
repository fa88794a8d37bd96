/*
 * Declares the one-off events the accounts dialog emits through the base News type. These cover
 * closing with an info or error message, returning an account id, requesting the screen for a new
 * real or demo account, and supplying labels, account lists and an error together.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsCreateUiModel

sealed class AccountsDialogNews : News {

    data class CloseDialogAndShowInfo(
        val icon: Int,
        val infoMessage: String)
        : AccountsDialogNews()

    data class CloseDialogAndShowError(val errorMessage: String) : AccountsDialogNews()

    data class HideDialogWithResult(val accountId: String) : AccountsDialogNews()

    object OpenChooseNewRealAccountScreen : AccountsDialogNews()

    object OpenChooseNewDemoAccountScreen : AccountsDialogNews()

    /**
     * When a sender omits heightOfDialog or startPositionOfItem, they take the defaults 65 and 0,
     * so only the labels, both lists and the error message are required.
     */
    data class SetupDataAndError(
        val createAccountUiLabels: AccountsCreateUiModel,
        val listOfRealAccounts: List<AccountDataUiModel>,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val heightOfDialog: Int = 65,
        val startPositionOfItem: Int = 0,
        val errorMessage: String)
        : AccountsDialogNews()

}
