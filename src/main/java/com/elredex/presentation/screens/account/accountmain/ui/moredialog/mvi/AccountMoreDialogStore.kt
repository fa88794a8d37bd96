/*
 * Sets up the dialog store with no middlewares and a reducer built from the given label helper;
 * the class is left open to subclass.
 */
package com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper

open class AccountMoreDialogStore(labelHelper: LabelHelper) :
    Store<AccountMoreDialogState, AccountMoreDialogAction, AccountMoreDialogNews>() {

    init {
        middlewares = emptyList()
        reducer = AccountMoreDialogReducer(labelHelper)
    }
}
