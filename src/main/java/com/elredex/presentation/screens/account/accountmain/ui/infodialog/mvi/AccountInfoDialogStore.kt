/*
 * Builds the account info dialog's MVI store by creating its middlewares, reducer and observers
 * from the injected dependencies and assigning them to the Store base class in init. It works on
 * AccountInfoDialogState, with AccountInfoDialogAction and AccountInfoDialogNews as its action and
 * news types.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware.AccountInfoDialogMiddleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware.AccountInfoSocketUpdateMiddleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware.AccountInfoUpdateMiddleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoDialogObserver
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoSocketObserver

import analytics.AnalyticsUseCase

import app.data.analytics.DefaultPreference

import delay.DelayUseCase

import accounts.UpdateAccountByIdUseCase

import labels.LabelHelper

/**
 * The constructor parameters are not kept as properties; they are only handed to the components
 * built in init.
 */
open class AccountInfoDialogStore(
    labelHelper: LabelHelper,
    context: Context,
    delayUseCase: DelayUseCase,
    updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    defaultPreference: DefaultPreference,
    accountSocketObserver: AccountInfoSocketObserver,
    accountInfoDialogObserver: AccountInfoDialogObserver,
    sendAnalyticsEvent : AnalyticsUseCase,
) : Store<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews>() {

    init {
        // The middlewares are listed in a fixed order: analytics, socket updates, then account
        // updates. Context, delay, update use case and preference go only to the last one.
        middlewares = listOf(
            AccountInfoDialogMiddleware(sendAnalyticsEvent),
            AccountInfoSocketUpdateMiddleware(labelHelper),
            AccountInfoUpdateMiddleware(context, delayUseCase, updateAccountByIdUseCase, defaultPreference)
        )
        // labelHelper is shared by this reducer and the socket update middleware.
        reducer = AccountInfoDialogReducer(labelHelper)
        observer = listOf(accountSocketObserver, accountInfoDialogObserver)
    }
}
