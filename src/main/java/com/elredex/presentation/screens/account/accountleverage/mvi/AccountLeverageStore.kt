/*
 * Builds the leverage screen's store. On construction it installs one middleware, made from the
 * context and both use cases, and a reducer made from the label helper.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountleverage.middleware.AccountLeverageMiddleware
import usecases.GetAccountByIdUseCase
import usecases.ChangeLeverageUseCase
import labels.LabelHelper

open class AccountLeverageStore(
    labelHelper: LabelHelper,
    context: Context,
    getAccountByIdUseCase: GetAccountByIdUseCase,
    changeLeverageUseCase: ChangeLeverageUseCase
) : Store<AccountLeverageState, AccountLeverageAction, AccountLeverageNews>() {
    init {
        // Exactly one middleware is set, so any other side effects need to be added to this list.
        middlewares = listOf(AccountLeverageMiddleware(context, getAccountByIdUseCase, changeLeverageUseCase))
        reducer = AccountLeverageReducer(labelHelper)
    }
}
