/*
 * Turns account-screen actions into follow-up actions and keeps a local copy of the active account
 * that socket messages patch in place. effect dispatches on the action type. Several branches only
 * change state, such as the light-mode flag or the dialog flag, and return null, which yields no
 * follow-up action. currentAccount is filled from the cached load on screen open and from
 * UpdateAccountData, and it is cleared by SetEmptyAccountData. Socket order and user updates merge
 * into that copy and also pass the change to updateAccountDataUseCase. While a positions dialog is
 * open, socket errors and info messages are dropped.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context
import app.errors.ConfigNotFoundException
import app.extensions.NetworkUtils
import app.extensions.buildTradeUrl
import app.extensions.isGracePeriodWithoutVerification
import app.preferences.LocalePreferences
import app.userdata.GetUserUseCase
import analytics.AnalyticsUseCase
import reporting.ErrorReporter
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.socket.getPnL
import com.elredex.domain.model.socket.handleSocketError
import com.elredex.domain.model.socket.handleSocketInfo
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import accounts.GetActiveAccountUseCase
import he.GetActiveCachedAccountUseCase
import accounts.UpdateAccountDataUseCase
import config.GetMt5TradeUrlUseCase
import labels.LabelHelper
import extensions.orFalse
import timber.log.Timber

class AccountMiddleware constructor(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getActiveAccountUseCase: GetActiveAccountUseCase,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val localeHelper: LocalePreferences,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val updateAccountDataUseCase: UpdateAccountDataUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase
) : Middleware<AccountAction>() {

    /**
     * Starts as true until OnScreenOpened supplies the real setting, and is later passed as the
     * light-theme flag when the trade URL is built.
     */
    var isLightModeEnabled: Boolean = true
    /**
     * While this is null, socket order and user updates change nothing and are not sent to
     * updateAccountDataUseCase.
     */
    var currentAccount: Account? = null
    /**
     * Set by either positions dialog and cleared by OnDialogDismissed, so one dismissal clears it
     * whichever dialog set it.
     */
    var isPositionsDialogShown: Boolean = false

    /**
     * A null result means the action needs no follow-up; only the branches that return an action
     * produce one.
     */
    override suspend fun effect(action: AccountAction): AccountAction? = when (action) {
        is AccountAction.OnScreenOpened -> {
            isLightModeEnabled = action.isEnabledLightMode
            downloadCachedAccount()
        }
        is AccountAction.OnSwipeRefreshUsed -> {
            // When online, the refresh is requested and no action is returned; when offline,
            // nothing is refreshed and the screen gets ErrorNetworkConnection.
            if (NetworkUtils.isConnected(context)) {
                getActiveAccountUseCase.refresh(Unit)
                null
            } else {
                AccountAction.ErrorNetworkConnection
            }
        }
        is AccountAction.OnAccountCardClicked -> {
            sendAnalyticsEvent.track(AnalyticsEvent.ClickAccountCard)
            null
        }
        is AccountAction.OnPositionsStubButtonClicked -> getStubButtonAction(action.type)
        is AccountAction.OnCreateNewDemoAccountClicked -> AccountAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO)
        is AccountAction.OnCreateNewRealAccountClicked -> showGracePeriodStubOrCreateRealAccount()
        is AccountAction.SetEmptyAccountData -> {
            currentAccount = null
            AccountAction.GetAccountEmpty
        }
        is AccountAction.UpdateAccountData -> {
            currentAccount = action.model.account
            // The flag is true when the errors map is null, has no "trade_token" key, or holds a
            // blank value there; for example, errors = {"trade_token": "expired"} gives false.
            AccountAction.GetAccountSuccess(action.model.account, action.model.errors?.get("trade_token").isNullOrBlank())
        }
        is AccountAction.ReceiveErrorFromSocketObserver -> {
            // Socket errors are dropped, not queued, while a positions dialog is open, so they are
            // not shown after it is dismissed.
            if (isPositionsDialogShown) {
                null
            } else {
                AccountAction.ShowErrorFromSocket(handleSocketError(action.socketError, labelHelper))
            }
        }
        is AccountAction.ReceiveInfoFromSocketObserver -> {
            if (isPositionsDialogShown) {
                null
            } else {
                AccountAction.ShowInfoFromSocket(handleSocketInfo(action.socketInfo, labelHelper))
            }
        }
        is AccountAction.ShowOpenPositionDialog -> {
            isPositionsDialogShown = true
            null
        }
        is AccountAction.OnDialogDismissed -> {
            isPositionsDialogShown = false
            null
        }
        is AccountAction.ShowPendingPositionDialog -> {
            isPositionsDialogShown = true
            null
        }
        is AccountAction.UpdateOrdersFromSocketObserver -> {
            // Order updates for other accounts are ignored
            if (currentAccount?.accountNumber != action.socketOrderModel.account) {
                null
            } else {
                // Only reached when the order's account matches the local account number; a null
                // currentAccount never matches a non-null account.
                updateAccountData(action.socketOrderModel)
            }
        }
        is AccountAction.UpdateUserFromSocketObserver -> {
            // User updates have no account-number check, and the function they call always returns
            // null.
            updateAccountData(action.socketUserModel)
        }
        is AccountAction.ReloadAccountData -> {
            // The RELOAD stub button already checks the connection before it emits this action, so
            // the check runs again here.
            if (NetworkUtils.isConnected(context)) {
                getActiveAccountUseCase.refresh(Unit)
                null
            } else {
                AccountAction.ErrorNetworkConnection
            }
        }
        else -> null
    }

    /**
     * Builds one update model from the socket order and uses it both to patch the local account
     * and to persist the change, so both get the same values.
     */
    private suspend fun updateAccountData(socketOrderModel: SocketOrderModel): AccountAction {
        currentAccount?.let { account ->
            val updateAccountModel = UpdateAccountModel(
                id = account.id,
                balance = socketOrderModel.balance,
                equity = socketOrderModel.equity,
                marginLevel = socketOrderModel.marginLevel,
                freeMargin = socketOrderModel.freeMargin,
                profitAndLoss = socketOrderModel.getPnL()
            )
            // Balance and equity keep their old values when the socket sends null (old balance 100
            // with a null from the socket stays 100), but margin level, free margin and P&L are
            // overwritten even with null.
            currentAccount = account.copy(
                balance = updateAccountModel.balance ?: account.balance,
                equity = updateAccountModel.equity ?: account.equity,
                marginLevel = updateAccountModel.marginLevel,
                freeMargin = updateAccountModel.freeMargin,
                profitAndLoss = updateAccountModel.profitAndLoss
            )
            // Runs after the local copy is replaced, so the returned action carries the patched
            // account whether or not this call changes anything else.
            updateAccountDataUseCase.updateAccountData(updateAccountModel)
        }

        // Returned even when there was no account, in which case it carries null.
        return AccountAction.UpdateAccountOrdersFromSocket(currentAccount)
    }

    /**
     * Patches only leverage, which becomes a string on the account; a null leverage from the
     * socket sets the account's leverage to null.
     */
    private suspend fun updateAccountData(socketUserModel: SocketUserModel): AccountAction? {
        return currentAccount?.let { account ->
            val updateAccountModel = UpdateAccountModel(
                id = account.id,
                leverage = socketUserModel.leverage
            )
            currentAccount = account.copy(
                leverage = updateAccountModel.leverage?.toString()
            )
            updateAccountDataUseCase.updateAccountData(updateAccountModel)
            null
        }
    }

    /**
     * Both a Failure result and a thrown exception give null, so the screen receives no action;
     * exceptions are logged and reported, not rethrown.
     */
    private suspend fun downloadCachedAccount(): AccountAction? {
        return try {
            when (val result = getActiveCachedAccountUseCase.execute(Unit)) {
                is Result.Failure -> {
                    null
                }
                is Result.Success -> {
                    currentAccount = result.value
                    AccountAction.GetAccountSuccess(result.value, result.errors?.get("trade_token").isNullOrBlank())
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            null
        }
    }

    /**
     * Button types not matched here give no action.
     */
    private suspend fun getStubButtonAction(buttonType: AccountDealsStubButtonType) = when (buttonType) {
        AccountDealsStubButtonType.OPEN_MT5_TERMINAL -> openMt5Terminal()
        AccountDealsStubButtonType.OPEN_NEW_REAL_ACCOUNT -> showGracePeriodStubOrCreateRealAccount()
        AccountDealsStubButtonType.RELOAD -> {
            if (NetworkUtils.isConnected(context)) {
                AccountAction.ReloadAccountData
            } else {
                AccountAction.ErrorNetworkConnection
            }
        }
        else -> null
    }

    private suspend fun openMt5Terminal(): AccountAction = when (val result = getMt5TradeUrlUseCase.getTradeUrl(Unit)) {
        is Result.Failure -> {
            when (result.exception) {
                is ConfigNotFoundException -> AccountAction.OpenTradeFailed(labelHelper.getLabel("mobile.error.config_not_found"))
                else -> AccountAction.OpenTradeFailed(null)
            }
        }
        is Result.Success -> {
            AccountAction.OpenMtTerminal(
                url = result.value.buildTradeUrl(
                    server = currentAccount?.server.orEmpty(),
                    login = currentAccount?.accountNumber.orEmpty(),
                    locale = localeHelper.getLocale(),
                    isReal = currentAccount?.isLiveAccount.orFalse(),
                    isLightTheme = isLightModeEnabled
                ),
                title = "${currentAccount?.getCorrectServerType()} ${currentAccount?.platform.orEmpty().uppercase()} #${currentAccount?.accountNumber.orEmpty()}"
            )
        }
    }

    /**
     * Show Full Verification stub screen for users in the grace period without full verification.
     * Otherwise show Choose Account Type screen
     */
    private suspend fun showGracePeriodStubOrCreateRealAccount(): AccountAction {
        // If the user cannot be loaded, the code does not block and opens the account-type chooser
        // as if no grace-period check applied.
        return when (val result = getUserDataUseCase.getUser(Unit)) {
            is Result.Failure -> AccountAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
            is Result.Success -> {
                if (result.value.isGracePeriodWithoutVerification()) {
                    // The current account id goes with the stub screen, or an empty string if no
                    // account is loaded.
                    AccountAction.OpenVerificationStubScreen(
                        VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB,
                        currentAccount?.id.orEmpty()
                    )
                } else AccountAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
            }
        }
    }
}
