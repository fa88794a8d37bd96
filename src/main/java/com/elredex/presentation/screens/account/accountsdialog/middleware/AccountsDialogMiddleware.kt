/*
 * Turns accounts-dialog actions into follow-up actions. Opening the screen loads the accounts, and
 * a type-tab position change becomes a real, demo or create-new selection. Loading uses the remote
 * use case when the network is up and the cache otherwise. Use-case results become success,
 * success-with-error or failure actions. Both success paths share the same selected-tab rule,
 * per-account UI conversion and dialog-height sizing.
 */
package com.elredex.presentation.screens.account.accountsdialog.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.correctAccountType
import com.elredex.domain.model.account.correctServerType
import com.elredex.domain.model.account.serverTypeBackgroundColor
import com.elredex.domain.model.account.serverTypeTextColor
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import he.GetAllAccountsUseCase
import he.GetCachedAllAccountsUseCase
import labels.LabelHelper

class AccountsDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllAccountsUseCase: GetAllAccountsUseCase,
    private val getCachedAllAccountsUseCase: GetCachedAllAccountsUseCase,
) : Middleware<AccountsDialogAction>() {

    /**
     * Any action other than the two handled ones yields null, so it produces no follow-up action.
     */
    override suspend fun effect(action: AccountsDialogAction): AccountsDialogAction? {
        return when (action) {
            is AccountsDialogAction.OnScreenOpened -> getAllAccounts()
            is AccountsDialogAction.OnAccountTypeChanged -> {
                // Position 0 maps to real and 1 to demo; every other value, including 2 or a
                // negative number, maps to creating a new account.
                when (action.position) {
                    0 -> AccountsDialogAction.OnRealAccountSelected
                    1 -> AccountsDialogAction.OnDemoAccountSelected
                    else -> AccountsDialogAction.OnCreateNewAccountSelected
                }
            }
            else -> null
        }
    }

    private suspend fun getAllAccounts(): AccountsDialogAction {
        // Connectivity is checked before the remote call, so offline opens are served from the
        // cached-accounts use case instead.
        return if (!NetworkUtils.isNetworkAvailable(context)) {
            getCachedAllAccounts()
        } else try {
            when (val result = getAllAccountsUseCase(Unit)) {
                is Result.Success -> {
                    // A success with attached errors still delivers the accounts, plus the errors
                    // joined into a single message.
                    if (result.errors.isNullOrEmpty()) {
                        getAccountSuccess(result.value)
                    } else getAccountsSuccessWithError(result.value, result.errors.joinAllValues())
                }
                is Result.Failure -> {
                    AccountsDialogAction.GetAccountsFailure(result.errors.joinAllValues())
                }
            }
        } catch (e: Exception) {
            // An exception from the use case or from the mapping ends loading with a failure
            // carrying the default error label instead of propagating.
            val errorMessage = labelHelper.getLabel("mobile.error.default")
            return AccountsDialogAction.GetAccountsFailure(errorMessage)
        }
    }

    private suspend fun getCachedAllAccounts(): AccountsDialogAction {
        return try {
            when (val result = getCachedAllAccountsUseCase(Unit)) {
                is Result.Success -> {
                    getAccountSuccess(result.value)
                }
                is Result.Failure -> {
                    // An offline cache failure is reported as a connection problem, and its own
                    // errors are dropped.
                    AccountsDialogAction.ErrorNetworkConnection
                }
            }
        } catch (e: Exception) {
            val errorMessage = labelHelper.getLabel("mobile.error.default")
            return AccountsDialogAction.GetAccountsFailure(errorMessage)
        }
    }

    private fun getAccountsSuccessWithError(model: AccountModel?, errors: String): AccountsDialogAction {
        // The tab index is 1 only when no live account is selected and at least one demo account
        // is. For example, no live selection with one selected demo gives 1, a selected live
        // account gives 0, and a null model gives 0.
        val isRealAccountSelected = model?.liveAccounts?.filter { it.isSelectedAccount }.isNullOrEmpty() &&
                !model?.demoAccounts?.filter { it.isSelectedAccount }.isNullOrEmpty()

        // A null model or null list becomes an empty list, so the UI always receives non-null
        // lists.
        val liveAccounts = model?.liveAccounts?.map { liveAccount ->
            convertAccountToUiModel(liveAccount)
        } ?: listOf()
        val demoAccounts = model?.demoAccounts?.map { demoAccount ->
            convertAccountToUiModel(demoAccount)
        } ?: listOf()

        val heightOfDialog = getHeightOfDialog(liveAccounts, demoAccounts)

        return AccountsDialogAction.GetAccountsSuccessWithError(
            liveAccounts,
            demoAccounts,
            if (isRealAccountSelected) 1 else 0,
            heightOfDialog,
            errors
        )
    }

    /**
     * Builds the same lists, tab index and height as getAccountsSuccessWithError, just without an
     * error message.
     */
    private fun getAccountSuccess(model: AccountModel?): AccountsDialogAction {
        val isRealAccountSelected = model?.liveAccounts?.filter { it.isSelectedAccount }.isNullOrEmpty() &&
                !model?.demoAccounts?.filter { it.isSelectedAccount }.isNullOrEmpty()

        val liveAccounts = model?.liveAccounts?.map { liveAccount ->
            convertAccountToUiModel(liveAccount)
        } ?: listOf()
        val demoAccounts = model?.demoAccounts?.map { demoAccount ->
            convertAccountToUiModel(demoAccount)
        } ?: listOf()

        val heightOfDialog = getHeightOfDialog(liveAccounts, demoAccounts)

       return AccountsDialogAction.GetAccountsSuccess(
            liveAccounts,
            demoAccounts,
            if (isRealAccountSelected) 1 else 0,
            heightOfDialog,
        )
    }

    // Dialog height follows the longer of the two account lists; an empty list gets the middle size.
    private fun getHeightOfDialog(liveAccounts: List<AccountDataUiModel>, demoAccounts: List<AccountDataUiModel>): Int {
        // With 2 live and 4 demo accounts, the larger size is 4, which falls in 3..5 and gives 65.
        // A size of 0 reaches the else branch, which also gives 65.
        val maxLength = maxOf(liveAccounts.size, demoAccounts.size)
        return when (maxLength) {
            1, 2 -> 45
            in 3..5 -> 65
            in 6..Int.MAX_VALUE -> 80
            else -> 65
        }
    }

    private fun convertAccountToUiModel(account: Account): AccountDataUiModel {
        // The account number gets a "#" prefix, and the balance shows equity when it is present,
        // falling back to balance when equity is null. The platform is hidden for wallet accounts.
        return AccountDataUiModel(
            id = account.id,
            accountNumber = "#${account.accountNumber}",
            accountType = account.correctAccountType,
            balance = account.equity ?: account.balance,
            currency = account.currency,
            platform = account.platform,
            serverType = account.correctServerType,
            isLiveAccount = account.isLiveAccount,
            isSelectedAccount = account.isSelectedAccount,
            serverTypeBackgroundColor = account.serverTypeBackgroundColor,
            serverTypeTextColor = account.serverTypeTextColor,
            needShowPlatform = !account.isWallet,
        )
    }
}
