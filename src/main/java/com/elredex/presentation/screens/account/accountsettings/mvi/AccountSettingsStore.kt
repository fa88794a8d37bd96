/*
 * Builds the account settings Store, typed on AccountSettingsState, AccountSettingsAction and
 * AccountSettingsNews, by setting its collaborators once during construction. The context and the
 * four account and user use cases go into a single middleware, and the label helper goes into the
 * reducer.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import he.GetActiveCachedAccountUseCase
import accounts.UpdateAccountByIdUseCase
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountsettings.middleware.AccountSettingsMiddleware
import labels.LabelHelper
import app.userdata.GetUserUseCase
import userupdate.UpdateUserDataUseCase

/**
 * Open so it can be subclassed; the constructor parameters are plain parameters, not properties,
 * so they are only used inside init and are not kept on the store.
 */
open class AccountSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    getActiveAccountUseCase: GetActiveCachedAccountUseCase,
    updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    getUserDataUseCase: GetUserUseCase,
    updateUserDataUseCase: UpdateUserDataUseCase
) : Store<AccountSettingsState, AccountSettingsAction, AccountSettingsNews>() {

    init {
        // The list holds exactly one middleware, and the label helper is not passed to it.
        setMiddlewares(
            listOf(
                AccountSettingsMiddleware(
                    context = context,
                    getActiveAccountUseCase = getActiveAccountUseCase,
                    updateAccountByIdUseCase = updateAccountByIdUseCase,
                    getUserDataUseCase = getUserDataUseCase,
                    updateUserDataUseCase = updateUserDataUseCase
                )
            )
        )
        // The label helper reaches only the reducer.
        setReducer(
            AccountSettingsReducer(labelHelper)
        )
    }

}
