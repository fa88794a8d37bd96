/*
 * Defines, as one sealed hierarchy of Action, everything the accounts dialog reacts to: plain
 * events without data, clicks carrying an account id or position, and account-loading results that
 * carry real and demo lists, a start position and a dialog height.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel

/**
 * Being sealed, all subtypes sit in this file, so a when over AccountsDialogAction can cover all
 * cases without an else branch.
 */
sealed class AccountsDialogAction : Action {

    object OnScreenOpened : AccountsDialogAction()

    data class OnAccountClicked(val accountId: String) : AccountsDialogAction()

    object OnCreateRealAccountClicked : AccountsDialogAction()

    object OnCreateDemoAccountClicked : AccountsDialogAction()

    data class OnAccountTypeChanged(val position: Int) : AccountsDialogAction()

    data class GetAccountsSuccess(
        val listOfRealAccounts: List<AccountDataUiModel>,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val startPositionOfItem: Int,
        val heightOfDialog: Int,
    ) : AccountsDialogAction()

    /**
     * Same payload as GetAccountsSuccess plus an errorMessage, so both lists and a message travel
     * in one action.
     */
    data class GetAccountsSuccessWithError(
        val listOfRealAccounts: List<AccountDataUiModel>,
        val listOfDemoAccounts: List<AccountDataUiModel>,
        val startPositionOfItem: Int,
        val heightOfDialog: Int,
        val errorMessage: String,
    ) : AccountsDialogAction()

    /**
     * Carries only a message, with no account lists.
     */
    data class GetAccountsFailure(
        val errorMessage: String,
    ) : AccountsDialogAction()

    object ErrorNetworkConnection : AccountsDialogAction()

    object OnRealAccountSelected : AccountsDialogAction()

    object OnDemoAccountSelected : AccountsDialogAction()

    object OnCreateNewAccountSelected : AccountsDialogAction()
}
