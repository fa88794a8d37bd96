/*
 * Turns each dialog action into either a new state or a one-off news event, never both. Opening
 * the dialog fills in both item titles from labels and decides whether the transfer item is shown.
 * A tap on either item returns no new state and emits news naming the item that was picked.
 */
package com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import labels.LabelHelper

class AccountMoreDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews> {

    override suspend fun reduce(
        state: AccountMoreDialogState,
        action: AccountMoreDialogAction
    ): Pair<AccountMoreDialogState?, AccountMoreDialogNews?> {
        return when (action) {
            is AccountMoreDialogAction.OnScreenOpened -> {
                // The transfer item shows only for a live, transferable account that is neither a
                // wallet nor a welcome account; if one check fails, as with a live wallet, it
                // stays hidden. needShowAccountSettings is not set here, so it keeps its earlier
                // value.
                val newState = state.copy(
                    accountSettingsTitle =
                    labelHelper.getLabel("mobile.accounts_more_dialog.account_settings"),
                    accountInternalTransferTitle =
                    labelHelper.getLabel("mobile.accounts_more_dialog.internal_transfer"),
                    needShowInternalTransfer = action.account.isLiveAccount
                            && !action.account.isWallet
                            && !action.account.isWelcome
                            && action.account.transferable
                )
                Pair(newState, null)
            }
            is AccountMoreDialogAction.OnAccountSettingsClicked -> {
                val newNews =
                    AccountMoreDialogNews.HideDialogWithResult(type = AccountMoreType.ACCOUNT_SETTINGS)
                Pair(null, newNews)
            }
            is AccountMoreDialogAction.OnInternalTransferClicked -> {
                val newNews =
                    AccountMoreDialogNews.HideDialogWithResult(type = AccountMoreType.INTERNAL_TRANSFER)
                Pair(null, newNews)
            }
        }
    }
}
