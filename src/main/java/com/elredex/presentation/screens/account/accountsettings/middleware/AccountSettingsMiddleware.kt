/*
 * Turns account settings screen actions into follow-up actions by calling account and user use
 * cases. Opening the screen loads the active cached account and keeps it in `account`. Copy,
 * leverage and refresh clicks all read that field, so they depend on an earlier successful load. A
 * refresh updates the account by id, then refreshes user data, then reloads the account. Any
 * action not matched below yields null.
 */
package com.elredex.presentation.screens.account.accountsettings.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import app.userdata.GetUserUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import he.GetActiveCachedAccountUseCase
import accounts.UpdateAccountByIdUseCase
import userupdate.UpdateUserDataUseCase

class AccountSettingsMiddleware(
    private val context: Context,
    private val getActiveAccountUseCase: GetActiveCachedAccountUseCase,
    private val updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : Middleware<AccountSettingsAction>() {

    /**
     * Set only when getActiveAccount succeeds and stays null until then; a failed reload keeps the
     * previous value.
     */
    var account: Account? = null

    override suspend fun effect(action: AccountSettingsAction): AccountSettingsAction? {
        return when (action) {
            is AccountSettingsAction.OnScreenOpened -> {
                getActiveAccount()
            }

            is AccountSettingsAction.OnSwipeRefreshUsed -> {
                updateAccountData()
            }

            is AccountSettingsAction.OnAccountNumberCopyClicked -> {
                // Before any load this copies an empty string.
                val accountNumber = account?.accountNumber ?: ""
                AccountSettingsAction.CopyAccountNumber(accountNumber)
            }

            is AccountSettingsAction.OnLeverageClicked -> {
                val accountId = account?.id ?: ""
                // Without a loaded account an empty id is passed on.
                onLeverageClicked(accountId)
            }

            else -> null
        }
    }

    private suspend fun getActiveAccount(): AccountSettingsAction {
        val result = getActiveAccountUseCase()
        return when (result) {
            is Result.Failure -> AccountSettingsAction.FailureGetAccount
            is Result.Success -> {
                account = result.value
                AccountSettingsAction.UpdateUi(result.value)
            }
        }
    }

    private suspend fun onLeverageClicked(accountId: String): AccountSettingsAction {
        val result = getUserDataUseCase.getUser()
        return when (result) {
            is Result.Failure -> {
                AccountSettingsAction.GetUserFailed
            }

            is Result.Success -> {
                // Users without filled personal info go to the personal data flow, whose scenario
                // carries the account id.
                if (result.value.isPersonalInfoFilled) {
                    AccountSettingsAction.OpenLeverageScreen(accountId)
                } else {
                    AccountSettingsAction.OpenSpaWithPersonalData(SpaLocaleScenario.AccountSettingsLeverage(accountId))
                }
            }
        }
    }

    private suspend fun updateAccountData(): AccountSettingsAction {
        // Offline, this returns before any use case is called.
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            return AccountSettingsAction.ErrorNetworkConnection
        }
        try {
            // With no loaded account the block is skipped and control reaches the empty-message
            // failure at the end.
            account?.let { account ->
                val result = updateAccountByIdUseCase(account.id)
                when (result) {
                    is Result.Failure -> {
                        // All error values are joined into one message.
                        return AccountSettingsAction.OnUpdateAccountDataFailure(result.errors.joinAllValues())
                    }

                    is Result.Success -> {
                        updateUserDataUseCase()
                        // Reloading also replaces `account` with the fresh value.
                        return getActiveAccount()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from these calls become a failure action; a null message becomes an empty
            // string.
            return AccountSettingsAction.OnUpdateAccountDataFailure(e.message.orEmpty())
        }
        return AccountSettingsAction.OnUpdateAccountDataFailure("")
    }
}
