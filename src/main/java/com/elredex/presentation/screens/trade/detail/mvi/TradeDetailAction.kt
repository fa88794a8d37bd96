/*
 * Defines the closed set of actions for the trade detail screen. Each subtype is either a
 * singleton object for an event with no data or a data class carrying the values that event needs.
 * Because the hierarchy is sealed, a `when` over TradeDetailAction can be exhaustive, so adding a
 * subtype makes every such exhaustive `when` handle it.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import android.net.Uri
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailInstrumentDataModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class TradeDetailAction : Action {

    /**
     * Both values are required, so the screen cannot be reported as opened without an instrument
     * symbol and a theme flag.
     */
    data class OnScreenOpened(
        val instrumentSymbol: String,
        val isLightTheme: Boolean
    ) : TradeDetailAction()

    /**
     * Objects have a single instance, so a check with `is` or `==` identifies this event without
     * comparing fields.
     */
    object OnScreenStopped: TradeDetailAction()

    object OnReceivedWebViewError: TradeDetailAction()

    /**
     * The web view target (host, url and cookies), the account card and the instrument data travel
     * together, so one action replaces them all at once.
     */
    data class UpdateTradeData(
        val host: String,
        val url: String,
        val cookies: TradeCookieModel,
        val accountCardUiModel: TradeAccountCardUiModel,
        val instrumentData: TradeDetailInstrumentDataModel
    ) : TradeDetailAction()

    data class SendMessageToWebView(val message: String) : TradeDetailAction()

    data class OpenMtApp(
        val login: String,
        val server: String
    ) : TradeDetailAction()

    data class OpenMtTerminal(
        val url: String,
        val title: String
    ) : TradeDetailAction()

    object SocketReconnected : TradeDetailAction()

    /**
     * The message defaults to null, so `OpenTradeFailed()` is valid, and two instances with no
     * message compare equal as data classes.
     */
    data class OpenTradeFailed(
        val message: String? = null
    ) : TradeDetailAction()

    /**
     * Wraps one socket tick model per action, so each update is dispatched separately.
     */
    data class UpdateTickFromSocketObserver(val socketTickModel: SocketTickModel) : TradeDetailAction()

    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) : TradeDetailAction()

    object OnAccountInfoClicked: TradeDetailAction()

    data class OnAccountInfoButtonClicked(val accountInfoType: AccountInfoType) : TradeDetailAction()

    data class OnAccountTransferItemClicked(val accountTransferType: AccountTransferType) : TradeDetailAction()

    object OnTradeClicked: TradeDetailAction()

    data class OpenUrlInBrowser(val uri: Uri) : TradeDetailAction()

    data class UpdateAccountModel(
        val accountCardUiModel: TradeAccountCardUiModel
    ) : TradeDetailAction()

    data class ShowAccountInfoDialog(
        val account: Account
    ) : TradeDetailAction()

    /**
     * All three values are required and have no defaults.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario
    ) : TradeDetailAction()

    object ShowAccountTransferDialog : TradeDetailAction()

    /**
     * The account id is a plain String with no check here, so an empty id is accepted as is; the
     * same holds for the change balance, deposit and withdraw actions below.
     */
    data class OpenInternalTransferScreen(val accountId: String) : TradeDetailAction()

    object OpenExternalTransferScreen: TradeDetailAction()

    data class OpenChangeBalanceScreen(val accountId: String) : TradeDetailAction()

    data class OpenDepositScreen(val accountId: String) : TradeDetailAction()

    data class OpenWithdrawScreen(val accountId: String) : TradeDetailAction()

}
