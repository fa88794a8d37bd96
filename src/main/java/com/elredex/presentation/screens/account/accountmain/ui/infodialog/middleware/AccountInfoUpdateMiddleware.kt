/*
 * Refreshes the shown account from the server in a repeating cycle. After the dialog opens, or
 * after a successful update, it waits the retry delay taken from preferences and then asks the
 * repository to update the account by id. A failure, an exception or a missing network leads back
 * into the delayed path, so the request is retried. A success returns null, and the next cycle
 * starts only when another OnSuccessAccountUpdated arrives. For mt5 accounts, the cycle is skipped
 * while a chat session is enabled.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware

import android.content.Context
import app.data.analytics.DefaultPreference
import delay.DelayUseCase
import accounts.UpdateAccountByIdUseCase
import app.extensions.NetworkUtils
import chat.ChatSessionHelper
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import java.util.concurrent.TimeUnit

class AccountInfoUpdateMiddleware(
    private val context: Context,
    private val delayUseCase: DelayUseCase,
    private val updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<AccountInfoDialogAction>() {

    /**
     * This flag is set for the length of a request. It is cleared on every outcome before a retry,
     * because the retry path returns early while the flag is set.
     */
    var isAccountUpdating = false

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        return when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                if (action.account.platform == "mt5" && ChatSessionHelper.isChatSessionEnabled()) {
                    null
                } else {
                    updateAccountWithDelay(action.account.id)
                }
            }

            is AccountInfoDialogAction.OnSuccessAccountUpdated -> {
                if (action.account.platform == "mt5" && ChatSessionHelper.isChatSessionEnabled()) {
                    null
                } else {
                    updateAccountWithDelay(action.account.id)
                }
            }

            else -> null
        }
    }

    private suspend fun updateAccountWithDelay(accountId: String): AccountInfoDialogAction? {
        // Skips scheduling while an update is already in progress
        if (isAccountUpdating) return null

        // The delay is read from preferences in seconds and converted to milliseconds, so 5
        // becomes 5000.
        delayUseCase.delay(TimeUnit.SECONDS.toMillis(defaultPreference.retryDelaySeconds()))
        return updateAccount(accountId)
    }

    private suspend fun updateAccount(accountId: String): AccountInfoDialogAction? {
        isAccountUpdating = true
        return if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                when (updateAccountByIdUseCase.repository.updateAccountById(accountId)) {
                    is Result.Success -> {
                        isAccountUpdating = false
                        null
                    }
                    is Result.Failure -> {
                        isAccountUpdating = false
                        // Each failure waits again and retries, so this suspend call keeps looping
                        // until an attempt succeeds.
                        updateAccountWithDelay(accountId)
                    }
                }
            } catch (ex: Exception) {
                isAccountUpdating = false
                updateAccountWithDelay(accountId)
            }
        } else {
            isAccountUpdating = false
            // With no network, no request is made, and the same delayed retry loop is used.
            updateAccountWithDelay(accountId)
        }
    }
}
