/*
 * Sets up the transfer dialog store in its init block with an empty middleware list and a reducer
 * built from the given LabelHelper.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi

import com.elredex.presentation.base.mvi.Store

import labels.LabelHelper

open class AccountTransferDialogStore constructor(
    labelHelper: LabelHelper
) : Store<AccountTransferDialogState, AccountTransferDialogAction, AccountTransferDialogNews>() {

    init {
        setMiddlewares(listOf())
        setReducer(AccountTransferDialogReducer(labelHelper))
    }
}
