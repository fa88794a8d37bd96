/*
 * Turns trade detail screen actions and socket updates into follow-up actions for the screen.
 * OnScreenOpened loads the cached account, theme and instrument symbol into mutable fields, then
 * builds the web view URL, cookies, account card and instrument header. Later actions read those
 * fields, so they rely on OnScreenOpened having run first; before that the symbol is empty and the
 * account null. Socket balance updates rebuild the account card, and ticks for the open symbol
 * become a script posted into the web view. Button clicks go to ActionButtonsHelper, and each
 * NavigationAction it returns is mapped to a screen action, with unmatched results dropped as
 * null.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import formatting.formatBalance
import formatting.toBalance
import reporting.ErrorReporter
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailInstrumentDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailTickMessageModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import app.navigation.ClickSource
import app.navigation.NavigationAction
import app.userdata.GetUserUseCase
import app.data.analytics.DefaultPreference
import app.preferences.LocalePreferences
import app.positions.format.InstrumentHelper
import actionbuttons.ActionButtonsHelper
import analytics.AnalyticsUseCase
import he.GetActiveCachedAccountUseCase
import com.google.gson.Gson
import datetime.DateTimeHelper
import webview.GetWebViewHostUseCase
import extensions.orFalse
import timber.log.Timber
import config.RemoteConfig
import org.json.JSONObject

/**
 * Holds per-screen state in public vars, so one instance serves one open trade detail screen at a
 * time.
 */
class TradeDetailMiddleware(
    private val getUserDataUseCase: GetUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val localeHelper: LocalePreferences,
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val instrumentHelper: InstrumentHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val actionButtonsHelper: ActionButtonsHelper,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<TradeDetailAction>() {

    /**
     * Set on OnScreenOpened; ticks are forwarded only when their symbol equals this value exactly.
     */
    var instrumentSymbol: String = ""
    /**
     * Null until OnScreenOpened loads it or when loading fails; every helper call and card build
     * takes the null case.
     */
    var currentAccount: Account? = null
    /**
     * Chooses both the URL theme parameter and the cookie theme key, and is passed to the trade
     * action.
     */
    var isLightModeEnabled: Boolean = true

    /**
     * Returns the next action to dispatch, or null when nothing should follow, such as an
     * unhandled action type or a navigation result with no matching screen action.
     */
    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        // Card-level clicks and transfer dialog items report this source, while choices made
        // inside the account info dialog report the one below.
        val clickSourceTradeAccountCard = ClickSource.CLICK_FROM_TRADE_DETAIL
        val clickSourceTradeAccountInfoDialog = ClickSource.CLICK_FROM_ACCOUNT_INFO

        return when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                // The account has to be loaded before updateTradeData, because the account card in
                // the returned action is built from this field.
                currentAccount = getAccountData()
                isLightModeEnabled = action.isLightTheme
                instrumentSymbol = action.instrumentSymbol
                return updateTradeData()
            }
            is TradeDetailAction.OnTradeClicked -> onTradeClicked(clickSourceTradeAccountCard)
            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                // When no account is loaded, the safe call leaves it null and the card falls back
                // to its default model. Equity is copied as received, while balance goes through
                // toBalance first.
                currentAccount = currentAccount?.copy(
                    balance = toBalance(action.socketOrderModel.balance),
                    equity = action.socketOrderModel.equity
                )
                // The rebuilt card shows equity when it is present, so a socket update that
                // carries equity changes the displayed amount even if balance is unchanged.
                return TradeDetailAction.UpdateAccountModel(getAccountCardUiData())
            }
            is TradeDetailAction.UpdateTickFromSocketObserver -> {
                // Ticks for any other symbol are ignored and yield null, so only the open
                // instrument's chart gets updates.
                if (action.socketTickModel.symbol == instrumentSymbol) {
                    // Pushes the tick into the chart page loaded in the web view
                    val messageOutputScript = "window.postMessage('${getTickMessageJson(action.socketTickModel)}', \"*\")"
                    return TradeDetailAction.SendMessageToWebView(messageOutputScript)
                }
                return null
            }
            is TradeDetailAction.OnAccountInfoClicked -> {
                // The event is sent even with no account loaded; its fields then fall back to
                // empty strings.
                sendAnalyticsEvent.track(AnalyticsEvent.ClickAccountInfoIcon(getAccountModel()))
                // With no account there is no dialog to show, so the result is null.
                return currentAccount?.let { TradeDetailAction.ShowAccountInfoDialog(it) }
            }
            is TradeDetailAction.OnAccountInfoButtonClicked -> {
                // Each dialog option reuses the same handler as the matching button, tagged with
                // the info-dialog click source.
                return when (action.accountInfoType) {
                    AccountInfoType.TRADE -> onTradeClicked(clickSourceTradeAccountInfoDialog)
                    AccountInfoType.TRANSFER -> onTransferClicked(clickSourceTradeAccountInfoDialog)
                    AccountInfoType.CHANGE_BALANCE -> onChangeBalanceClicked(
                        clickSourceTradeAccountInfoDialog
                    )
                    AccountInfoType.DEPOSIT -> onDepositClicked(clickSourceTradeAccountInfoDialog)
                    AccountInfoType.WITHDRAW -> onWithdrawClicked(clickSourceTradeAccountInfoDialog)
                }
            }
            is TradeDetailAction.OnAccountTransferItemClicked -> {
                return when (action.accountTransferType) {
                    // Chosen from the transfer dialog, which appears only when both transfer kinds
                    // are available (see onTransferClicked).
                    AccountTransferType.EXTERNAL_TRANSFER ->
                        actionButtonsHelper.externalTransferAction(
                            currentAccount,
                            clickSourceTradeAccountCard
                        ).let {
                            when (it) {
                                is NavigationAction.OpenDefaultScreen -> {
                                    TradeDetailAction.OpenExternalTransferScreen
                                }
                                is NavigationAction.OpenVerificationStubScreen -> {
                                    TradeDetailAction.OpenVerificationStubScreen(
                                        it.verificationStubScreenType,
                                        it.accountId,
                                        it.spaRemoteScenario
                                    )
                                }
                                else -> {
                                    // Any other navigation result has no screen equivalent here
                                    // and is dropped.
                                    null
                                }
                            }
                        }
                    AccountTransferType.INTERNAL_TRANSFER -> {
                        actionButtonsHelper.internalTransferAction(
                            currentAccount,
                            clickSourceTradeAccountCard
                        ).let {
                            when (it) {
                                is NavigationAction.OpenInternalTransferScreen -> {
                                    // Takes the id from currentAccount rather than from the
                                    // navigation result, and sends an empty string when no account
                                    // is loaded.
                                    TradeDetailAction.OpenInternalTransferScreen(
                                        currentAccount?.id.orEmpty()
                                    )
                                }
                                is NavigationAction.OpenVerificationStubScreen -> {
                                    TradeDetailAction.OpenVerificationStubScreen(
                                        it.verificationStubScreenType,
                                        it.accountId,
                                        it.spaRemoteScenario
                                    )
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Collects everything the web view and header need in one action. For example, with host H,
     * user u1, symbol EURUSD, light mode and locale en, the URL becomes
     * H?userId=u1&symbol=EURUSD&theme=light&language=en.
     */
    private suspend fun updateTradeData(): TradeDetailAction {
        val user = getUser()
        // If the user cannot be loaded, the userId parameter is sent empty rather than aborting
        // the screen setup.
        val userId = user?.id.orEmpty()
        // The same remote config value serves as the URL base, as the host in the result and as
        // the cookie base URL, so all three stay in step.
        val tradeHost = RemoteConfig.getInstance().getString("melveRelClientBaseUrl")
        val webViewUrl = getUrl(
            tradeHost,
            userId,
            instrumentSymbol,
            getThemeParam(isLightModeEnabled),
            localeHelper.getLocale()
        )
        return TradeDetailAction.UpdateTradeData(
            host = tradeHost,
            url = webViewUrl,
            cookies = getWebViewCookies(tradeHost),
            accountCardUiModel = getAccountCardUiData(),
            instrumentData = getInstrumentData()
        )
    }

    /**
     * Any non-success result maps to null. Unlike getAccountData there is no catch here, so an
     * exception thrown by the use case propagates to the caller.
     */
    private suspend fun getUser(): UserModel? {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> result.value
            else -> null
        }
    }

    /**
     * The URL uses light/dark, while getWebViewCookies uses main/dark for the same flag.
     */
    private fun getThemeParam(isLightModeEnabled: Boolean): String {
        return if (isLightModeEnabled) "light" else "dark"
    }

    /**
     * The helper decides from the account and theme which trading target applies. An MT5 terminal
     * opens in-app, a failed MT5 URL becomes an error action carrying its message, and MT4 opens
     * the external app with login and server.
     */
    private suspend fun onTradeClicked(clickSource: ClickSource): TradeDetailAction? {
        return actionButtonsHelper.tradeAction(
            currentAccount,
            clickSource,
            isLightModeEnabled
        ).let {
            when (it) {
                is NavigationAction.OpenMt5Terminal -> {
                    TradeDetailAction.OpenMtTerminal(it.url, it.title)
                }
                is NavigationAction.Mt5TradeUrlFailed -> {
                    TradeDetailAction.OpenTradeFailed(it.message)
                }
                is NavigationAction.OpenMt4App -> {
                    TradeDetailAction.OpenMtApp(it.login, it.server)
                }
                else -> {
                    null
                }
            }
        }
    }

    private suspend fun onTransferClicked(clickSource: ClickSource): TradeDetailAction? {
        // orFalse turns a missing account into false for both checks, so with no account the
        // result falls through to null.
        val hasInternalTransfer = currentAccount?.accountHasInternalTransfer().orFalse()
        val hasExternalTransfer = currentAccount?.externalTransferable.orFalse()
        return when {
            // When both kinds exist, the user picks one in a dialog, whose choice returns as
            // OnAccountTransferItemClicked.
            hasInternalTransfer && hasExternalTransfer -> {
                TradeDetailAction.ShowAccountTransferDialog
            }
            // With only one kind available, the helper's navigation result is used directly and no
            // dialog is shown.
            hasInternalTransfer -> {
                actionButtonsHelper.internalTransferAction(currentAccount, clickSource).let {
                    when (it) {
                        is NavigationAction.OpenInternalTransferScreen -> {
                            // Unlike the transfer-dialog path, this takes the account id from the
                            // navigation result.
                            TradeDetailAction.OpenInternalTransferScreen(it.accountId)
                        }
                        is NavigationAction.OpenVerificationStubScreen -> {
                            TradeDetailAction.OpenVerificationStubScreen(
                                it.verificationStubScreenType,
                                it.accountId,
                                it.spaRemoteScenario
                            )
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            hasExternalTransfer -> {
                actionButtonsHelper.externalTransferAction(currentAccount, clickSource).let {
                    when (it) {
                        is NavigationAction.OpenDefaultScreen -> {
                            TradeDetailAction.OpenExternalTransferScreen
                        }
                        is NavigationAction.OpenVerificationStubScreen -> {
                            TradeDetailAction.OpenVerificationStubScreen(
                                it.verificationStubScreenType,
                                it.accountId,
                                it.spaRemoteScenario
                            )
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Only OpenChangeBalanceScreen is mapped; no verification stub is handled on this path, so any
     * other result gives null.
     */
    private suspend fun onChangeBalanceClicked(clickSource: ClickSource): TradeDetailAction? {
        return actionButtonsHelper.changeBalanceAction(currentAccount, clickSource).let {
            when (it) {
                is NavigationAction.OpenChangeBalanceScreen -> {
                    TradeDetailAction.OpenChangeBalanceScreen(it.accountId)
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * The helper may return a verification stub instead of the deposit screen, and its type,
     * account id and scenario are passed through unchanged.
     */
    private suspend fun onDepositClicked(clickSource: ClickSource): TradeDetailAction? {
        return actionButtonsHelper.depositAction(currentAccount, clickSource).let {
            when (it) {
                is NavigationAction.OpenDepositScreen -> {
                    TradeDetailAction.OpenDepositScreen(it.accountId)
                }
                is NavigationAction.OpenVerificationStubScreen -> {
                    TradeDetailAction.OpenVerificationStubScreen(
                        it.verificationStubScreenType,
                        it.accountId,
                        it.spaRemoteScenario
                    )
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Mirrors onDepositClicked for withdrawals: either the withdraw screen for the returned
     * account id or a verification stub.
     */
    private suspend fun onWithdrawClicked(clickSource: ClickSource): TradeDetailAction? {
        return actionButtonsHelper.withdrawAction(currentAccount, clickSource).let {
            when (it) {
                is NavigationAction.OpenWithdrawScreen -> {
                    TradeDetailAction.OpenWithdrawScreen(it.accountId)
                }
                is NavigationAction.OpenVerificationStubScreen -> {
                    TradeDetailAction.OpenVerificationStubScreen(
                        it.verificationStubScreenType,
                        it.accountId,
                        it.spaRemoteScenario
                    )
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Wraps the tick's symbol, time, bid and ask in a data envelope and serializes it with Gson.
     * The resulting string is embedded inside the postMessage script built in effect.
     */
    private fun getTickMessageJson(socketTickModel: SocketTickModel): String {
        val jsonParser = Gson()
        val symbol = socketTickModel.symbol
        val time = socketTickModel.time
        val ask = socketTickModel.ask
        val bid = socketTickModel.bid
        return jsonParser.toJson(
            TradeDetailTickMessageModel(
                data = TradeDetailTickMessageData(
                    symbol = symbol,
                    time = time,
                    bid = bid,
                    ask = ask
                )
            )
        )
    }

    /**
     * Builds the header card from the current account, or returns the default card when none is
     * loaded. For example, with equity null and balance 100, the balance of 100 is formatted in
     * the account currency.
     */
    private fun getAccountCardUiData(): TradeAccountCardUiModel {
        val currentAccount = this.currentAccount
        return if (currentAccount != null) {
            val number = "#${currentAccount.accountNumber}"
            val serverTile = currentAccount.getCorrectServerType()
            val category = currentAccount.platform.uppercase()
            // Equity wins whenever it is non-null, including a value of zero.
            val balance = currentAccount.equity ?: currentAccount.balance
            val formatedBalance = balance.formatBalance(currentAccount.currency)
            val accountType = currentAccount.getCorrectAccountType()
            // Wallet accounts hide both the platform label and the info entry on the card.
            val isAccountTypeVisible = !currentAccount.isWallet
            val isTransferVisible = !currentAccount.isWallet
            val backgroundColor = currentAccount.getServerTypeBackgroundColor()
            val textColor = currentAccount.getServerTypeTextColor()
            TradeAccountCardUiModel(
                accountNumber = number,
                accountServerType = serverTile,
                accountPlatform = category,
                accountBalance = formatedBalance,
                accountType = accountType,
                needShowPlatform = isAccountTypeVisible,
                needShowInfo = isTransferVisible,
                serverTypeBackgroundColor = backgroundColor,
                serverTypeTextColor = textColor
            )
        } else {
            TradeAccountCardUiModel()
        }
    }

    /**
     * Unlike the card, the balance here comes from equity only and becomes an empty string when
     * equity is null, with no fallback to balance.
     */
    private fun getAccountModel(): AccountAnalyticsModel {
        val category = currentAccount?.platform?.uppercase().orEmpty()
        val serverType = currentAccount?.getCorrectServerType().orEmpty()
        val accountType = currentAccount?.getCorrectAccountType().orEmpty()
        val balance = currentAccount?.equity?.toString().orEmpty()
        val serverName = currentAccount?.server.orEmpty()
        val accountId = currentAccount?.id.orEmpty()

        // The arguments are positional, so the order has to match the AccountAnalyticsModel
        // constructor: account id comes before server name.
        return AccountAnalyticsModel(
            category,
            serverType,
            accountType,
            balance,
            accountId,
            serverName
        )
    }

    /**
     * Failures and exceptions both give null, which callers treat as no account. Exceptions are
     * logged, reported and have their cause logged as well.
     */
    private suspend fun getAccountData(): Account? {
        return try {
            when (val result = getActiveCachedAccountUseCase.getActiveCachedAccount()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    null
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            Timber.e(e.cause)
            null
        }
    }

    private fun getUrl(
        trustedDomain: String,
        userId: String,
        symbol: String?,
        theme: String,
        language: String
    ): String {
        // The values are inserted as given, with no encoding, so the query string carries exactly
        // what callers pass.
        return "$trustedDomain?userId=$userId&symbol=${symbol}&theme=$theme&language=$language"
    }

    /**
     * Any failure, whether a Failure result or a thrown exception, gives an empty host, and that
     * empty host is still passed to the instrument icon formatting.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.getHost()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            ""
        }
    }

    /**
     * Builds two cookies for the web view host. The first is a mode-config JSON with mode, theme
     * and device keys, where theme is main in light mode and dark otherwise. The second carries
     * the refresh token.
     */
    private fun getWebViewCookies(host: String): TradeCookieModel {
        val modeConfigCookie = JSONObject()
        modeConfigCookie.put("mode", "mobile")
        val themeKey = if (isLightModeEnabled) "main" else "dark"
        modeConfigCookie.put("theme", themeKey)
        modeConfigCookie.put("device", "android-native")
        val modeConfigCookieString = modeConfigCookie.toString()
        val modeConfigPreparedCookie = getPreparedCookie("mode-config", modeConfigCookieString)

        val refreshToken = defaultPreference.getRefreshToken()
        // The Secure and HttpOnly attributes are appended to the value, so the prepared string
        // reads refresh_token=<token>; Secure; HttpOnly; with the trailing semicolon added by
        // getPreparedCookie.
        val refreshTokenPreparedCookie =
            getPreparedCookie("refresh_token", "$refreshToken; Secure; HttpOnly")
        return TradeCookieModel(
            baseUrl = host,
            cookiesList = listOf(
                modeConfigPreparedCookie,
                refreshTokenPreparedCookie
            )
        )
    }

    /**
     * Formats a cookie as key=value; so a null value gives key=; and, for example, ("mode-config",
     * "{...}") gives mode-config={...};.
     */
    private fun getPreparedCookie(key: String, value: String?): String {
        return "$key=${value.orEmpty()};"
    }

    /**
     * Uppercases the stored symbol before formatting, so the title does not depend on the symbol's
     * case. The web view host is fetched on every call.
     */
    private suspend fun getInstrumentData(): TradeDetailInstrumentDataModel {
        val uppercaseTicker = instrumentSymbol.uppercase()
        val iconTicker = instrumentHelper.formatSymbol(uppercaseTicker)
        val host = getWebViewHost()
        val icon = instrumentHelper.formatHost(host)
        val name = instrumentHelper.formatName(iconTicker, host)

        // The formatName result fills instrumentIconUrl and the formatHost result fills
        // instrumentIconDefaultUrl, while the formatted ticker becomes the title.
        return TradeDetailInstrumentDataModel(
            instrumentIconUrl = name,
            instrumentIconDefaultUrl = icon,
            instrumentTitle = iconTicker
        )
    }
}
