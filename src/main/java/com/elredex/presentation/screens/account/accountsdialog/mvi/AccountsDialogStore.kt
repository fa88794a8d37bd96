/*
 * Builds the accounts dialog store by assigning a single middleware and the reducer at
 * construction, giving the same LabelHelper instance to both.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountsdialog.middleware.AccountsDialogMiddleware
import he.GetAllAccountsUseCase
import he.GetCachedAllAccountsUseCase
import labels.LabelHelper

open class AccountsDialogStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    getAllAccountsUseCase: GetAllAccountsUseCase,
    getCachedAllAccountsUseCase: GetCachedAllAccountsUseCase
) : Store<AccountsDialogState, AccountsDialogAction, AccountsDialogNews>() {
    init {
        // The context and both account use cases go only to the middleware. The reducer receives
        // just the label helper.
        middlewares = listOf(
            AccountsDialogMiddleware(
                context = context,
                labelHelper = labelHelper,
                getAllAccountsUseCase = getAllAccountsUseCase,
                getCachedAllAccountsUseCase = getCachedAllAccountsUseCase
            )
        )
        reducer = AccountsDialogReducer(
            labelHelper = labelHelper
        )
    }
}
