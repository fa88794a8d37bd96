/*
 * Maps each transfer dialog action to a pair of new state and news, where null in either slot
 * means no state change or no event. Opening the screen loads both option titles through
 * LabelHelper into state and emits nothing. Tapping an option returns null state and emits
 * HideDialogWithResult with the matching AccountTransferType. The when covers every action
 * subclass, so a new action must add a branch here.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType

import labels.LabelHelper

class AccountTransferDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews> {
    override suspend fun reduce(
        state: AccountTransferDialogState,
        action: AccountTransferDialogAction
    ): Pair<AccountTransferDialogState?, AccountTransferDialogNews?> = when (action) {
        is AccountTransferDialogAction.OnScreenOpened -> {
            // Both titles are looked up by fixed label keys each time OnScreenOpened arrives.
            // Until then the state holds its empty-string defaults.
            val externalTransferTitle = labelHelper.getLabel("mobile.accounts_transfer_dialog.external_transfer")
            val internalTransferTitle = labelHelper.getLabel("mobile.accounts_transfer_dialog.internal_transfer")
            Pair(
                first = state.copy(
                    accountExternalTransferTitle = externalTransferTitle,
                    accountInternalTransferTitle = internalTransferTitle
                ),
                second = null
            )
        }
        is AccountTransferDialogAction.OnExternalTransferClicked ->
            Pair(
                first = null,
                second = AccountTransferDialogNews.HideDialogWithResult(AccountTransferType.EXTERNAL_TRANSFER)
            )
        is AccountTransferDialogAction.OnInternalTransferClicked ->
            Pair(
                first = null,
                second = AccountTransferDialogNews.HideDialogWithResult(AccountTransferType.INTERNAL_TRANSFER)
            )
    }
}
