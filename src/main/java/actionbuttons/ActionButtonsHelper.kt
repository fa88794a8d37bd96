package actionbuttons

import analytics.AnalyticsUseCase
import app.errors.ConfigNotFoundException
import app.extensions.IdentityExpiryUtils
import app.navigation.ClickSource
import app.navigation.NavigationAction
import app.preferences.LocalePreferences
import app.userdata.GetUserUseCase
import reporting.ErrorReporter
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.correctAccountType
import com.elredex.domain.model.account.correctServerType
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import datetime.DateTimeHelper
import config.GetMt5TradeUrlUseCase
import labels.LabelHelper
import extensions.isTrue

/**
 * Turns account button clicks into navigation actions and analytics events. It never navigates
 * itself; callers run the returned action.
 */
class ActionButtonsHelper(
    private val labelHelper: LabelHelper,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val dateTimeHelper: DateTimeHelper,
    private val localeHelper: LocalePreferences
) : ActionButtonsHelper2 {

    /**
     * Converts an [Account] domain model into an [AccountAnalyticsModel] for analytics tracking.
     *
     * @receiver The account to convert
     * @return Analytics model with platform, type, equity, etc.
     */
    private fun Account?.toAnalyticsModel() = AccountAnalyticsModel(
        platform = this?.platform.orEmpty().uppercase(),
        accountName = this?.correctServerType.orEmpty(),
        accountType = this?.correctAccountType.orEmpty(),
        accountBalance = this?.equity?.toString().orEmpty(),
        accountId = this?.id.orEmpty(),
        serverName = this?.server.orEmpty(),
    )

    /**
     * Handles a trade action triggered by the user on an account.
     *
     * For MT4: navigates to MT4 terminal.
     * For MT5: fetches the trade URL and opens the MT5 terminal.
     *
     * @param account The selected account
     * @param clickSource Source of the click (used for analytics)
     * @param isTradeConfirmed Whether the trade has already been confirmed
     * @return Navigation action to execute
     */
    override suspend fun processTradeClick(
        account: Account?, clickSource: ClickSource, isTradeConfirmed: Boolean
    ): NavigationAction {
        // A null account gives a null platform, which falls to the else branch. The mt4 branch is
        // therefore reached only with a non-null account. Unknown platforms open the main screen
        // and send no trade event.
        return when (account?.platform) {
            "mt4" -> {
                // On MT4 the event is always reported as confirmed, because there is no URL lookup
                // that could fail.
                sendClickTradeEvent(account, clickSource, true)
                NavigationAction.OpenMt4App(
                    login = account.accountNumber, server = account.server
                )
            }

            "mt5" -> {
                // The MT5 path sends its own trade events, including the failure ones.
                processMt5Trade(account, clickSource, isTradeConfirmed)
            }

            else -> NavigationAction.OpenMainScreen
        }
    }

    /**
     * Handles balance change button click from different UI entry points.
     *
     * Determines analytics label based on [ClickSource], sends tracking event,
     * and returns a navigation action to open the balance change screen.
     *
     * @param account The account for which to change balance.
     * @param clickSource Source of user interaction (list, info, etc.).
     * @return [NavigationAction.OpenChangeBalanceScreen] with the account ID.
     */
    override suspend fun processingOnChangeBalanceClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationAction {
        // Only these two sources are tracked here. Any other source maps to a blank label and
        // sends no event, but the balance screen still opens.
        val analyticsLable = when (clickSource) {
            ClickSource.AccountInfo -> "account info"
            ClickSource.AccountList -> "account button"
            else -> ""
        }
        if (analyticsLable.isNotBlank()) {
            sendAnalyticsEvent.track(AnalyticsEvent.ClickChangeBalance(account.toAnalyticsModel(), analyticsLable))
        }
        // A null account opens the screen with an empty id.
        return NavigationAction.OpenChangeBalanceScreen(account?.id.orEmpty())
    }

    /**
     * Handles internal transfer button click.
     *
     * Sends analytics event based on [ClickSource], checks user verification flow,
     * and returns navigation action to either open internal transfer screen or
     * the verification stub screen.
     *
     * @param account The account from which the transfer will be made.
     * @param clickSource Source of user interaction.
     * @return [NavigationAction] for internal transfer or verification flow.
     */
    override suspend fun processingOnInternalTransferClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationAction {
        // The event is sent before the user lookup, so it is recorded even when a verification
        // stub replaces the transfer screen.
        sendClickTransferEvent(account, clickSource)
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationAction.OpenInternalTransferScreen(account?.id.orEmpty()),
            SpaRemoteScenario.INTERNAL_TRANSFER
        )
    }

    /**
     * Handles external transfer button click.
     *
     * Sends analytics event, checks user verification flow, and returns
     * navigation action for external transfer.
     *
     * @param account The account for external transfer.
     * @param clickSource Source of user interaction.
     * @return [NavigationAction] leading to external transfer flow or verification stub.
     */
    override suspend fun processingOnExternalTransferClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationAction {
        // External transfer has no dedicated screen action. The account id reaches the next screen
        // only through the not-required stub.
        sendClickTransferEvent(account, clickSource)
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationAction.OpenDefaultScreen,
            SpaRemoteScenario.EXTERNAL_TRANSFER
        )
    }

    /**
     * Handles withdrawal button click.
     *
     * Sends analytics event and returns navigation action to open withdrawal screen,
     * optionally redirecting via verification stub depending on user flow.
     *
     * @param account The account for withdrawal.
     * @param clickSource Source of user interaction.
     * @return [NavigationAction.OpenWithdrawScreen] or verification flow navigation.
     */
    override suspend fun processingOnWithdrawalClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationAction {
        // Unlike change balance, this list also tracks the create-account final screen.
        val analyticsLabel = when (clickSource) {
            ClickSource.AccountInfo -> "account info"
            ClickSource.CreateAccountFinal -> "create account final screen"
            ClickSource.AccountList -> "account button"
            else -> ""
        }
        if (analyticsLabel.isNotBlank()) {
            sendAnalyticsEvent.track(AnalyticsEvent.ClickWithdrawal(account.toAnalyticsModel(), analyticsLabel))
        }
        // The event was already sent, whichever action the verification check returns.
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationAction.OpenWithdrawScreen(account?.id.orEmpty()),
            SpaRemoteScenario.WITHDRAWAL
        )
    }

    /**
     * Handles deposit button click.
     *
     * Sends analytics event and returns navigation action to open deposit screen,
     * optionally redirecting via verification stub depending on user flow.
     *
     * @param account The account for deposit.
     * @param clickSource Source of user interaction.
     * @return [NavigationAction.OpenDepositScreen] or verification flow navigation.
     */
    override suspend fun processingOnDepositClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationAction {
        val analyticsLable = when (clickSource) {
            ClickSource.AccountInfo -> "account info"
            ClickSource.CreateAccountFinal -> "create account final screen"
            ClickSource.AccountList -> "account button"
            else -> ""
        }
        if (analyticsLable.isNotBlank()) {
            sendAnalyticsEvent.track(AnalyticsEvent.ClickDeposit(account.toAnalyticsModel(), analyticsLable))
        }
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationAction.OpenDepositScreen(account?.id.orEmpty()),
            SpaRemoteScenario.DEPOSIT
        )
    }

    /**
     * Processes trade action on MT5 platform for the given account.
     *
     * Fetches URL for MT5 trading, sends corresponding analytics event,
     * and returns navigation action to open MT5 terminal or handle errors.
     *
     * @param account The account for which MT5 trading is initiated.
     * @param clickSource Source of user interaction.
     * @param isTradeConfirmed Whether trade has already been confirmed.
     * @return [NavigationAction.OpenMt5Terminal] on success,
     *         [NavigationAction.Mt5TradeUrlFailed] on failure with optional error message.
     */
    private suspend fun processMt5Trade(
        account: Account?,
        clickSource: ClickSource,
        isTradeConfirmed: Boolean
    ): NavigationAction {
        // The outer catch covers a throw from the URL use case itself or from the failure branch.
        // The inner catch covers URL building and title building.
        try {
            when (val appResult = getMt5TradeUrlUseCase.execute()) {
                is Result.Success -> {
                    try {
                        // The confirmed event is sent before the URL is built. If building then
                        // throws, a second, unconfirmed event follows for the same click.
                        sendClickTradeEvent(account, clickSource, true)
                        val tradeURL = IdentityExpiryUtils.buildTradeUrl(
                            url = appResult.value,
                            server = account?.server.orEmpty(),
                            login = account?.accountNumber.orEmpty(),
                            locale = localeHelper.getLocale(),
                            isLive = account?.isLiveAccount.isTrue(),
                            isTradeConfirmed = isTradeConfirmed
                        )
                        // Terminal title: server type, platform and number. For example, server
                        // type "X", platform "mt5" and number "1234" give "X MT5 #1234".
                        val special = buildString {
                            append(account?.correctServerType.toString())
                            append(" ")
                            append(account?.platform.orEmpty().uppercase())
                            append(" ")
                            append('#')
                            append(account?.accountNumber.orEmpty())
                        }
                        return NavigationAction.OpenMt5Terminal(tradeURL, special)
                    } catch (t: Throwable) {
                        // Reported and turned into a failure action, so a URL problem never
                        // escapes to the caller.
                        ErrorReporter.report(t)
                        sendClickTradeEvent(account, clickSource, false)
                        return NavigationAction.Mt5TradeUrlFailed()
                    }
                }

                is Result.Failure -> {
                    sendClickTradeEvent(account, clickSource, false)
                    // Only a missing config gets a user-facing label. Every other failure carries
                    // an empty message.
                    return if (appResult.exception is ConfigNotFoundException) {
                        NavigationAction.Mt5TradeUrlFailed(
                            labelHelper.getLabel("mobile.error.config_not_found")
                        )
                    } else {
                        NavigationAction.Mt5TradeUrlFailed("")
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            sendClickTradeEvent(account, clickSource, false)
            return NavigationAction.Mt5TradeUrlFailed()
        }
    }

    /**
     * Determines the navigation action to open a verification stub screen or the expected flow,
     * based on the user's verification state and account information.
     *
     * If the user has mandatory verification flow and
     * [IdentityExpiryUtils.isReverificationRequired] returns false,
     * opens the verification-required stub.
     * If the user does not require mandatory verification but personal info is missing,
     * opens the "not required" stub screen.
     *
     * @param account The account instance, used to obtain the account ID.
     * @param defaultAction The default navigation action to open if no stub is required.
     * @param remoteScenario The remote scenario used for the stub screen if required.
     * @return The navigation action to open either the verification stub screen or the expected flow.
     */
    private suspend fun openVerificationStubOrExpectedFlow(
        account: Account?,
        defaultAction: NavigationAction,
        remoteScenario: SpaRemoteScenario
    ): NavigationAction {
        // Starts from the caller's action. A failed user lookup, or a flow type not listed below,
        // leaves it unchanged, so the action is not blocked when user data is unavailable.
        var navigationAction = defaultAction
        when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val user = result.value
                when (user.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> {
                        val isReverificationRequired = IdentityExpiryUtils.isReverificationRequired(
                            user = user,
                            currentMillis = dateTimeHelper.currentTimeMillis(),
                        )
                        if (isReverificationRequired.not()) {
                            // This stub gets no account id and SpaRemoteScenario.NOTHING, so the
                            // caller's scenario is dropped.
                            navigationAction = NavigationAction.OpenVerificationStubScreen(
                                verificationStubScreenType = VerificationStubScreenType.VERIFICATION_REQUIRED_STUB,
                                accountId = "",
                                spaRemoteScenario = SpaRemoteScenario.NOTHING
                            )
                        }
                    }

                    VerificationFlowType.NOT_REQUIRED -> {
                        if (user.isPersonalInfoFilled.not()) {
                            // Unlike the mandatory stub, this one carries the account id and the
                            // caller's scenario.
                            navigationAction = NavigationAction.OpenVerificationStubScreen(
                                verificationStubScreenType = VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB,
                                accountId = account?.id.orEmpty(),
                                spaRemoteScenario = remoteScenario
                            )
                        }
                    }
                }
            }

            is Result.Failure -> {}
        }
        return navigationAction
    }

    /**
     * Sends analytics event for trade button click based on [ClickSource].
     *
     * @param account The account for which the trade is initiated.
     * @param clickSource Source of user interaction (list, info, final screen).
     * @param isTradeConfirmed Flag reported with the event; false when the trade URL could not be obtained.
     */
    private suspend fun sendClickTradeEvent(
        account: Account?,
        clickSource: ClickSource,
        isTradeConfirmed: Boolean
    ) {
        // The same source list as deposit and withdrawal. Other sources send nothing.
        val analyticsLable = when (clickSource) {
            ClickSource.AccountInfo -> "account info"
            ClickSource.CreateAccountFinal -> "create account final screen"
            ClickSource.AccountList -> "account button"
            else -> ""
        }
        // A blank label suppresses the event for both the confirmed and the unconfirmed reports.
        if (analyticsLable.isNotBlank()) {
            sendAnalyticsEvent.track(
                AnalyticsEvent.ClickTrade(
                    account.toAnalyticsModel(),
                    analyticsLable,
                    isTradeConfirmed
                )
            )
        }
    }

    /**
     * Sends analytics event for transfer button click based on [ClickSource].
     *
     * @param account The account for transfer.
     * @param clickSource Source of user interaction (account info, more, account button).
     */
    private suspend fun sendClickTransferEvent(account: Account?, clickSource: ClickSource) {
        // Transfers track the "more" menu instead of the create-account final screen.
        val analyticsLable = when (clickSource) {
            ClickSource.AccountInfo -> "account info"
            ClickSource.More -> "account more"
            ClickSource.AccountList -> "account button"
            else -> ""
        }
        if (analyticsLable.isNotBlank()) {
            sendAnalyticsEvent.track(AnalyticsEvent.ClickTransfer(account.toAnalyticsModel(), analyticsLable))
        }
    }

}
