/*
 * Middleware for the main account page: for each incoming MainPageAction it runs side effects
 * (analytics, active-account loading, socket subscribe, unsubscribe and stop) and returns an
 * optional follow-up action, or null when nothing follows. The three mutable fields carry state
 * between calls: OnScreenOpened sets the creation flag and light mode, and the next
 * OnScreenStarted reads the flag, while getAccountData and UpdateAccountData keep currentAccount
 * current for every click handler. Button clicks are passed, with the current account and a
 * ClickSource, to ActionButtonsHelper, and the NavigationAction it returns is mapped to a
 * MainPageAction. NavigationAction types that have no mapping yield null.
 */
package com.elredex.presentation.screens.main.middleware

import android.content.Context
import accounts.GetActiveAccountUseCase
import he.GetActiveCachedAccountUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import accounts.SetActiveAccountUseCase
import actionbuttons.ActionButtonsHelper
import analytics.AnalyticsUseCase
import chat.ChatSessionHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import reporting.ErrorReporter
import app.extensions.NetworkUtils
import app.extensions.isGracePeriodWithoutVerification
import app.navigation.ClickSource
import app.navigation.NavigationAction
import app.data.analytics.DefaultPreference
import socketusecases.StopSocketConnectionUseCase
import socketusecases.SubscribeOnEverythingUseCase
import socketusecases.UnsubscribeFromEverythingUseCase
import timber.log.Timber
import app.userdata.GetUserUseCase
import extensions.isTrue

/**
 * Holds per-screen state in public mutable fields, so one instance should serve one main page; the
 * injected use cases do the data and socket work.
 */
class MainPageMiddleware(
    private val context: Context,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val defaultPreference: DefaultPreference,
    private val getCurrentTradeToken: GetCurrentTradeTokenUseCase,
    private val stopSocketConnectionUseCase: StopSocketConnectionUseCase,
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val getActiveAccountUseCase: GetActiveAccountUseCase,
    private val setActiveAccountUseCase: SetActiveAccountUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val actionButtonsHelper: ActionButtonsHelper,
    private val unsubscribeFromEverythingUseCase: UnsubscribeFromEverythingUseCase,
    private val subscribeOnEverythingUseCase: SubscribeOnEverythingUseCase
) : Middleware<MainPageAction>() {

    /**
     * Last account seen, set from the cached account in getAccountData and from UpdateAccountData;
     * null until one arrives, in which case dialogs are not shown and ids fall back to an empty
     * string.
     */
    var currentAccount: Account? = null
    /**
     * Set by OnScreenOpened and cleared by the next OnScreenStarted, so the first start after
     * creation does not fetch a trade token, since the opened branch already loaded account data.
     */
    var isScreenCreated = false
    /**
     * Taken from OnScreenOpened and passed on to processTradeClick; it stays true if that action
     * never arrives.
     */
    var isLightModeEnabled = true

    /**
     * Branches that only track analytics or run a use case fall through to the final return null.
     */
    override suspend fun effect(action: MainPageAction): MainPageAction? {
        // The info-dialog source is used only for OnAccountInfoButtonClicked; page buttons and
        // menus use the plain account source.
        val clickFromAccountInfo = ClickSource.CLICK_FROM_ACCOUNT_INFO
        val clickFromAccount = ClickSource.CLICK_FROM_ACCOUNT

        when (action) {
            is MainPageAction.OnScreenOpened -> {
                Timber.d("!!! --- Main page created --- !!!")
                isScreenCreated = true
                isLightModeEnabled = action.isEnabledLightMode
                val language = defaultPreference.locale
                sendAnalyticsEvent.track(AnalyticsEvent.OpenAccountScreen(language))
                // The elvis means the grace-period notifier is checked only when account loading
                // yields no action, so a GetAccountFailed or SetEmptyAccountToAllPages result
                // leaves the notifier flag unread for a later visit.
                return getAccountData() ?: showGracePeriodNotifierIfNeed()
            }

            is MainPageAction.OnScreenStarted -> {
                Timber.d("!!! --- Main page opened --- !!!")
                // A start right after creation only resets the flag; any later start fetches a
                // trade token and subscribes to sockets only if that succeeds.
                return if (!isScreenCreated) {
                    val tradeToken = getCurrentTradeToken.invoke(Unit)
                    when (tradeToken) {
                        is Result.Success -> openSocketConnectionIfNeed()
                        else -> isScreenCreated = false
                    }
                    return null
                } else {
                    isScreenCreated = false
                    null
                }
            }

            is MainPageAction.OnScreenStopped -> {
                Timber.d("!!! --- Main page closed --- !!!")
                // Drops subscriptions made by openSocketConnectionIfNeed; a later start or network
                // event subscribes again.
                unsubscribeFromEverythingUseCase.invoke(Unit)
                return null
            }

            is MainPageAction.OnNetworkAvailable -> {
                Timber.d("!!! --- Network available --- !!!")
                // Resubscribes only when a trade token can be obtained; a failure leaves the
                // socket untouched.
                val tradeToken = getCurrentTradeToken.invoke(Unit)
                when (tradeToken) {
                    is Result.Success -> openSocketConnectionIfNeed()
                    else -> return null
                }
                return null
            }

            is MainPageAction.OnNetworkLost -> {
                Timber.d("!!! --- Network unavailable --- !!!")
                // Stops the whole socket connection rather than just unsubscribing;
                // OnNetworkAvailable reopens it.
                stopSocketConnectionUseCase.invoke(Unit)
                return null
            }

            is MainPageAction.OnProfileMenuClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickMenuIcon)
                return null
            }

            is MainPageAction.UpdateAccountData -> {
                // Checks if account changed
                if (currentAccount != action.model.account) {
                    // Comparison uses equals, so repeated updates with an equal account neither
                    // overwrite the field nor reconnect.
                    currentAccount = action.model.account
                    // A non-blank error under the trade_token key means the socket is not
                    // restarted, though the new account is still stored.
                    val hasErrorViolations = action.model.errors?.get("trade_token")
                    if (hasErrorViolations.isNullOrBlank()) {
                        // Stopping first clears the previous account's connection before
                        // subscribing for the new one.
                        stopSocketConnectionUseCase.invoke(Unit)
                        openSocketConnectionIfNeed()
                    }
                }
                return null
            }

            is MainPageAction.OnTradeClicked -> return onTradeClicked(action.callFromFlowType)

            is MainPageAction.OnTransferClicked -> return onTransferClicked(clickFromAccount)

            is MainPageAction.OnChangeBalanceClicked -> return onChangeBalanceClicked(clickFromAccount)

            is MainPageAction.OnDepositClicked -> return onDepositClicked(clickFromAccount)

            is MainPageAction.OnWithdrawClicked -> return onWithdrawalClicked(clickFromAccount)

            is MainPageAction.OnAccountsClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenAllAccountsDialog)
                return null
            }

            is MainPageAction.OnAccountInfoClicked -> {
                // Built from currentAccount; with no account every field is an empty string.
                val model = getAccountModel()
                sendAnalyticsEvent.track(AnalyticsEvent.ClickAccountInfoIcon(model))
                // Returns null, showing nothing, when no account has been loaded.
                return currentAccount?.let { MainPageAction.ShowAccountInfoDialog(it) }
            }

            is MainPageAction.OnNewAccountSelected -> {
                // Only changes the active account; no action is returned here.
                setActiveAccountUseCase.invoke(action.accountId)
                return null
            }

            is MainPageAction.OnAccountInfoButtonClicked -> {
                // Each button in the account info dialog reuses the page handler, differing only
                // in click source, so analytics can tell the two apart.
                return when (action.accountInfoType) {
                    AccountInfoType.TRADE -> onTradeClicked(clickFromAccountInfo)

                    AccountInfoType.TRANSFER -> onTransferClicked(clickFromAccountInfo)

                    AccountInfoType.CHANGE_BALANCE -> onChangeBalanceClicked(clickFromAccountInfo)

                    AccountInfoType.DEPOSIT -> onDepositClicked(clickFromAccountInfo)

                    AccountInfoType.WITHDRAW -> onWithdrawalClicked(clickFromAccountInfo)
                }
            }

            is MainPageAction.OnCreateNewRealAccountClicked -> {
                // A user whose user data reports a grace period without verification gets the
                // verification stub instead of account-type selection; a failed user fetch lets
                // them through.
                if (needShowGracePeriodStub()) {
                    return MainPageAction.OpenVerificationStubScreen(
                        VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB,
                        currentAccount?.id.orEmpty(),
                        SpaRemoteScenario.NOTHING,
                    )
                }

                return MainPageAction.OpenChooseNewAccountType(
                    ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL
                )
            }

            is MainPageAction.OnCreateNewDemoAccountClicked -> {
                // Demo accounts skip the grace-period check.
                return MainPageAction.OpenChooseNewAccountType(
                    ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO
                )
            }

            is MainPageAction.OnAccountTransferItemClicked -> {
                // The transfer type comes from the dialog shown by onTransferClicked when both
                // transfer kinds are possible.
                return when (action.accountTransferType) {
                    AccountTransferType.EXTERNAL_TRANSFER -> onExternalTransferClicked(clickFromAccount)

                    AccountTransferType.INTERNAL_TRANSFER -> onInternalTransferClicked(clickFromAccount)
                }
            }

            is MainPageAction.OnAccountSettingsButtonClicked -> {
                // Opens with an empty id if no account is loaded.
                return MainPageAction.OpenAccountSettingsScreen(currentAccount?.id.orEmpty())
            }

            is MainPageAction.OnMoreButtonClicked -> {
                // Null when no account is loaded, so no dialog opens.
                return currentAccount?.let { MainPageAction.ShowAccountMoreDialog(it) }
            }

            is MainPageAction.OnAccountMoreItemClicked -> {
                return when (action.accountMoreType) {
                    AccountMoreType.ACCOUNT_SETTINGS -> {
                        MainPageAction.OpenAccountSettingsScreen(
                            currentAccount?.id.orEmpty()
                        )
                    }

                    AccountMoreType.INTERNAL_TRANSFER -> {
                        onInternalTransferClicked(clickFromAccount)
                    }
                }
            }

            is MainPageAction.OnBottomNavigationItemClicked -> {
                // Only item id 2 sends an analytics event; every item then falls through to return
                // null.
                if (action.itemId == 2) {
                    sendAnalyticsEvent.track(AnalyticsEvent.ClickMarketsNavigationButton)
                }
            }

            else -> {
                // ignored Action
            }
        }
        return null
    }

    /**
     * Reads the cached account first. For a non-wallet mt5 account with chat enabled it subscribes
     * to sockets and returns null without a network refresh. Otherwise it starts a refresh whose
     * result is ignored here. A cache failure or any thrown error falls back to getActualData.
     */
    private suspend fun getAccountData(): MainPageAction? {
        try {
            return when (val result = getActiveCachedAccountUseCase.invoke(Unit)) {
                is Result.Success -> {
                    currentAccount = result.value
                    if (result.value.platform == "mt5" &&
                        !result.value.isWallet &&
                        ChatSessionHelper.isEnabled()
                    ) {
                        openSocketConnectionIfNeed()
                        return null
                    }
                    // The refresh result is discarded and null is returned, so the screen keeps
                    // the cached account.
                    if (NetworkUtils.isNetworkAvailable(context)) getActiveAccountUseCase.invoke(Unit)
                    null
                }

                is Result.Failure -> {
                    getActualData()
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            // The error is logged and reported before the network fallback is tried.
            ErrorReporter.report(e)
            Timber.e(e.cause)
            return getActualData()
        }
    }

    private fun getAccountModel(): AccountAnalyticsModel {
        // Example: platform "mt5" becomes "MT5", and a null equity becomes an empty balance
        // string.
        val platform = currentAccount?.platform.orEmpty().uppercase()
        val serverType = currentAccount?.getCorrectServerType().orEmpty()
        val accountType = currentAccount?.getCorrectAccountType().orEmpty()
        val balance = currentAccount?.equity?.toString().orEmpty()
        val serverId = currentAccount?.server.orEmpty()
        val accountId = currentAccount?.id.orEmpty()
        // Arguments are passed positionally, with accountId before serverId, so their order must
        // match the model's constructor.
        return AccountAnalyticsModel(
            platform,
            serverType,
            accountType,
            balance,
            accountId,
            serverId
        )
    }

    /**
     * Used only when no cached account is available. It returns GetAccountFailed offline, on a
     * Failure result or on any Exception, SetEmptyAccountToAllPages when the user has no active
     * account, and null when an account was loaded.
     */
    private suspend fun getActualData(): MainPageAction? {
        if (!NetworkUtils.isNetworkAvailable(context)) return MainPageAction.GetAccountFailed

        return try {
            when (val result = getActiveAccountUseCase.invoke(Unit)) {
                is Result.Success -> {
                    if (result.value != null) null
                    else MainPageAction.SetEmptyAccountToAllPages
                }

                is Result.Failure -> {
                    MainPageAction.GetAccountFailed
                }
            }
        } catch (e: Exception) {
            MainPageAction.GetAccountFailed
        }
    }

    // Once after a sign-in, PIN or biometric entry (they set the flag): the notifier for a user in a grace period
    private fun showGracePeriodNotifierIfNeed(): MainPageAction? {
        if (!defaultPreference.getNeedHandleGPNotifier()) return null
        // The flag is cleared before the status is read, so the check runs once even if the user
        // fetch fails.
        defaultPreference.setNeedHandleGPNotifier(false)
        // A failed user fetch or missing grace-period model gives a null status, which is not in
        // the list, so no dialog appears.
        val status = (getUserDataUseCase.invoke(Unit) as? Result.Success)?.value?.gracePeriodModel?.status
        val notified = listOf(StatusGracePeriod.ACTIVE, StatusGracePeriod.UP, StatusGracePeriod.STOPPED, StatusGracePeriod.EXPIRED)
        // Example: status ACTIVE returns the dialog action, while a status outside the four listed
        // returns null.
        return MainPageAction.ShowGracePeriodNotifiersDialog.takeIf { status in notified }
    }

    /**
     * Returns true only for a loaded user in a grace period without verification; a fetch failure
     * returns false.
     */
    private suspend fun needShowGracePeriodStub(): Boolean {
        return when (val user = getUserDataUseCase.invoke(Unit)) {
            is Result.Success -> {
                user.value.isGracePeriodWithoutVerification()
            }

            is Result.Failure -> {
                false
            }
        }
    }

    /**
     * Only an OpenChangeBalanceScreen result leads anywhere; any other helper result yields null.
     */
    private suspend fun onChangeBalanceClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processingOnChangeBalanceClick(currentAccount, clickSource)) {
            is NavigationAction.OpenChangeBalanceScreen -> {
                MainPageAction.OpenChangeBalanceScreen(result.accountId)
            }

            else -> {
                null
            }
        }
    }

    /**
     * The helper decides between the verification stub and the deposit screen; a missing stub
     * account id becomes an empty string.
     */
    private suspend fun onDepositClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processingOnDepositClick(currentAccount, clickSource)) {
            is NavigationAction.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    result.verificationStubScreenType,
                    result.accountId.orEmpty(),
                    result.spaRemoteScenario
                )
            }

            is NavigationAction.OpenDepositScreen -> {
                MainPageAction.OpenDepositScreen(result.accountId)
            }

            else -> {
                null
            }
        }
    }

    /**
     * OpenDefaultScreen maps to the external transfer screen, which takes no account id.
     */
    private suspend fun onExternalTransferClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processingOnExternalTransferClick(currentAccount, clickSource)) {
            is NavigationAction.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    result.verificationStubScreenType,
                    result.accountId.orEmpty(),
                    result.spaRemoteScenario
                )
            }

            is NavigationAction.OpenDefaultScreen -> {
                MainPageAction.OpenExternalTransferScreen
            }

            else -> {
                null
            }
        }
    }

    /**
     * It is reached from the transfer button, the transfer dialog and the more menu, so all three
     * share the helper's checks.
     */
    private suspend fun onInternalTransferClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processingOnInternalTransferClick(currentAccount, clickSource)) {
            is NavigationAction.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    result.verificationStubScreenType,
                    result.accountId.orEmpty(),
                    result.spaRemoteScenario
                )
            }

            is NavigationAction.OpenInternalTransferScreen -> {
                MainPageAction.OpenInternalTransferScreen(result.accountId)
            }

            else -> {
                null
            }
        }
    }

    /**
     * MT4 accounts open the external app with login and server, MT5 accounts open the terminal
     * URL, and a URL failure shows its message.
     */
    private suspend fun onTradeClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processTradeClick(currentAccount, clickSource, isLightModeEnabled)) {
            is NavigationAction.OpenMt4App -> {
                MainPageAction.OpenMtApp(result.login, result.server)
            }

            is NavigationAction.OpenMt5Terminal -> {
                MainPageAction.OpenMtTerminal(result.url, result.title)
            }

            is NavigationAction.Mt5TradeUrlFailed -> {
                MainPageAction.OpenTradeFailed(result.message)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Example: an account with both internal and external transfer gets the choice dialog, one
     * with only internal goes straight to internal transfer, and one with neither, or no account,
     * gets null.
     */
    private suspend fun onTransferClicked(clickSource: ClickSource): MainPageAction? {
        val needAccountTransferMenu =
            currentAccount?.accountHasInternalTransfer().isTrue() &&
                currentAccount?.externalTransferable.isTrue()

        if (needAccountTransferMenu) {
            return MainPageAction.ShowAccountTransferDialog
        }

        if (currentAccount?.accountHasInternalTransfer().isTrue()) {
            return onInternalTransferClicked(clickSource)
        }

        if (currentAccount?.externalTransferable.isTrue()) {
            return onExternalTransferClicked(clickSource)
        }

        return null
    }

    private suspend fun onWithdrawalClicked(clickSource: ClickSource): MainPageAction? {
        return when (val result = actionButtonsHelper.processingOnWithdrawalClick(currentAccount, clickSource)) {
            is NavigationAction.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    result.verificationStubScreenType,
                    result.accountId.orEmpty(),
                    result.spaRemoteScenario
                )
            }

            is NavigationAction.OpenWithdrawScreen -> {
                MainPageAction.OpenWithdrawScreen(result.accountId)
            }

            else -> {
                null
            }
        }
    }

    /**
     * A null account never subscribes, since its platform is not "mt5"; a null isWallet counts as
     * not a wallet.
     */
    private suspend fun openSocketConnectionIfNeed() {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)

        if (isNetworkAvailable &&
            currentAccount?.platform == "mt5" &&
            !currentAccount?.isWallet.isTrue() &&
            ChatSessionHelper.isEnabled()
        ) {
            subscribeOnEverythingUseCase.invoke(Unit)
        }
    }
}
