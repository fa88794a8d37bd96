/*
 * Maps each accounts-dialog action to a pair of an optional new state and an optional one-off news
 * event. State holds the tab labels, the loading flag and which of three tabs is selected.
 * Navigation, closing and the account data to show are sent as news instead. Labels are looked up
 * by key through the LabelHelper each time an action is reduced.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction.*
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews.*
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsCreateUiModel
import com.justmarkets.R
import labels.LabelHelper

internal class AccountsDialogReducer constructor(
    private val labelHelper: LabelHelper,
) : Reducer<AccountsDialogState, AccountsDialogAction, AccountsDialogNews> {

    /**
     * Passes the four texts positionally in the order title, subtitle, real button, demo button,
     * so reordering these calls would swap texts inside the model.
     */
    private suspend fun getAccountsCreateUiModel(): AccountsCreateUiModel {
        return AccountsCreateUiModel(
            labelHelper.getLabel("mobile.accounts_dialog.create_new_account_title"),
            labelHelper.getLabel("mobile.accounts_dialog.create_new_account_subtitle"),
            labelHelper.getLabel("mobile.accounts_dialog.create_real_account_button"),
            labelHelper.getLabel("mobile.accounts_dialog.create_demo_account_button")
        )
    }

    /**
     * with(state) makes copy and the tab flags refer to the incoming state. A branch returns null
     * in the first slot when it builds no new state, and null in the second when it sends no news.
     */
    override suspend fun reduce(
        state: AccountsDialogState, action: AccountsDialogAction
    ): Pair<AccountsDialogState?, AccountsDialogNews?> = with(state) { when (action) {
        is OnScreenOpened -> {
            // These labels are kept in state from opening onward, while isLoading stays true until
            // an account result or error action clears it.
            val tabRealLabel: String =
                labelHelper.getLabel("mobile.accounts_dialog.tab_real")
            val tabDemoLabel: String =
                labelHelper.getLabel("mobile.accounts_dialog.tab_demo")
            val buttonNewAccountLabel: String =
                labelHelper.getLabel("mobile.accounts_dialog.new_account_button")

            Pair(
                copy(
                    tabRealLabel = tabRealLabel,
                    tabDemoLabel = tabDemoLabel,
                    buttonNewAccountLabel = buttonNewAccountLabel,
                    isLoading = true
                ),
                null
            )
        }
        is OnAccountClicked ->
            Pair(null, HideDialogWithResult(action.accountId))
        is OnCreateRealAccountClicked ->
            Pair(null, OpenChooseNewRealAccountScreen)
        is OnCreateDemoAccountClicked ->
            Pair(null, OpenChooseNewDemoAccountScreen)
        is GetAccountsSuccess -> {
            // Create-account texts travel in the news rather than the state, so they are fetched
            // again on every successful load.
            val accountsCreateUiModel: AccountsCreateUiModel = getAccountsCreateUiModel()

            // An empty errorMessage marks a load with nothing to report. The with-error branch
            // below differs only by passing the action's message.
            Pair(
                copy(
                    isLoading = false
                ),
                SetupDataAndError(
                    createAccountUiLabels = accountsCreateUiModel,
                    listOfRealAccounts = action.listOfRealAccounts,
                    listOfDemoAccounts = action.listOfDemoAccounts,
                    heightOfDialog = action.heightOfDialog,
                    startPositionOfItem = action.startPositionOfItem,
                    errorMessage = ""
                )
            )
        }
        is GetAccountsSuccessWithError -> {
            val accountsCreateUiModel: AccountsCreateUiModel = getAccountsCreateUiModel()
            Pair(
                copy(
                    isLoading = false
                ),
                SetupDataAndError(
                    createAccountUiLabels = accountsCreateUiModel,
                    listOfRealAccounts = action.listOfRealAccounts,
                    listOfDemoAccounts = action.listOfDemoAccounts,
                    heightOfDialog = action.heightOfDialog,
                    startPositionOfItem = action.startPositionOfItem,
                    errorMessage = action.errorMessage
                )
            )
        }
        is GetAccountsFailure -> {
            // A failed load carries no account data, so only the error message is forwarded and
            // the dialog is closed.
            Pair(
                copy(
                    isLoading = false
                ),
                CloseDialogAndShowError(
                    errorMessage = action.errorMessage,
                )
            )
        }
        is ErrorNetworkConnection -> {
            // Uses a fixed drawable and a network-error label instead of content from the action,
            // and closes with an info message rather than an error.
            val icon: Int = R.drawable.ic_network_error
            val title: String = labelHelper.getLabel("mobile.error.network")
            Pair(
                copy(
                    isLoading = false
                ),
                CloseDialogAndShowInfo(
                    icon = icon,
                    infoMessage = title,
                )
            )
        }
        is OnRealAccountSelected -> {
            // Selecting a tab clears the other two flags, so at most one flag is true afterwards.
            // For example, with demo selected, this gives real=true, demo=false, create=false.
            // Re-selecting the current tab returns null for both slots.
            if (!isSelectedRealTab) {
                Pair(
                    copy(
                        isSelectedRealTab = true,
                        isSelectedDemoTab = false,
                        isSelectedCreateNewAccountTab = false
                    ),
                    null
                )
            } else {
                Pair(null, null)
            }
        }
        is OnDemoAccountSelected -> {
            if (!isSelectedDemoTab) {
                Pair(
                    copy(
                        isSelectedRealTab = false,
                        isSelectedDemoTab = true,
                        isSelectedCreateNewAccountTab = false
                    ),
                    null
                )
            } else {
                Pair(null, null)
            }
        }
        is OnCreateNewAccountSelected -> {
            if (!isSelectedCreateNewAccountTab) {
                Pair(
                    copy(
                        isSelectedRealTab = false,
                        isSelectedDemoTab = false,
                        isSelectedCreateNewAccountTab = true
                    ),
                    null
                )
            } else {
                // Same rule as the other tabs: when create-new is already selected, nothing
                // changes.
                Pair(null, null)
            }
        }
        else -> Pair(null, null)
    } }
}
