/*
 * On OnScreenOpened, refreshes the user's data through the use case's repository when the network
 * is available. Every action, including that one, returns null, so this middleware never
 * dispatches follow-up actions. Failures are logged and reported rather than propagated.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context

import app.extensions.NetworkUtils
import userupdate.UpdateUserDataUseCase

import reporting.ErrorReporter

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction

import timber.log.Timber

class AccountUpdateUserMiddleware(
    private val context: Context,
    private val updateUserDataUseCase: UpdateUserDataUseCase
) : Middleware<AccountAction>() {
    override suspend fun effect(action: AccountAction): AccountAction? {
        when (action) {
            is AccountAction.OnScreenOpened -> {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    updateUserData()
                }
            }
            else -> return null
        }
        return null
    }

    private suspend fun updateUserData() {
        try {
            updateUserDataUseCase.repository.updateUserData()
        } catch (ex: Throwable) {
            // Catching Throwable keeps a failed refresh from escaping effect; the exception's
            // cause is logged as a separate entry.
            Timber.e(ex)
            ErrorReporter.report(ex)
            Timber.e(ex.cause)
        }
    }
}
