/*
 * Turns each trade-detail action into a pair of an optional new screen state and an optional
 * one-off news event, for the store built in TradeDetailStore. Only OnScreenOpened,
 * UpdateTradeData and UpdateAccountModel return a new state. The other handled actions leave the
 * state slot null and emit news: navigation, dialogs, an error, a URL to open or a web view
 * message. Screen titles and error text come from LabelHelper keys, and any action not matched
 * yields two nulls.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragmentDirections
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import labels.LabelHelper

/**
 * The label helper is the only dependency. It supplies the trade button title, the fallback error
 * text and the titles of the five SPA screens opened below.
 */
class TradeDetailReducer(private val labelHelper: LabelHelper) :
    Reducer<TradeDetailState, TradeDetailAction, TradeDetailNews> {

    /**
     * State changes are built with copy, so any field a branch does not name keeps its previous
     * value.
     */
    override suspend fun reduce(
        state: TradeDetailState,
        action: TradeDetailAction
    ): Pair<TradeDetailState?, TradeDetailNews?> {
        return when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                // The label is resolved on every OnScreenOpened, so the title reflects whatever
                // the helper returns at that moment.
                val tradeButtonTitle = labelHelper.getLabel("mobile.account.trade_button")
                Pair(state.copy(tradeButtonTitle = tradeButtonTitle), null)
            }
            is TradeDetailAction.UpdateTradeData -> {
                // The account card and the instrument icon URLs and title are stored in one step.
                // The same result also emits OpenUrl, so one action both updates the screen and
                // loads the page.
                val newState = state.copy(
                    accountCardUiModel = action.accountCardUiModel,
                    instrumentIconUrl = action.instrumentData.instrumentIconUrl,
                    instrumentIconDefaultUrl = action.instrumentData.instrumentIconDefaultUrl,
                    instrumentTitle = action.instrumentData.instrumentTitle
                )
                // The host, URL and cookies are passed from the action to the news unchanged.
                Pair(newState, TradeDetailNews.OpenUrl(action.host, action.url, action.cookies))
            }
            is TradeDetailAction.OpenMtApp -> {
                // The login and server go straight into the OpenMt4App news, and the state is not
                // touched.
                Pair(null, TradeDetailNews.OpenMt4App(action.login, action.server))
            }
            is TradeDetailAction.OpenMtTerminal -> {
                // The action's URL and title are wrapped in a TerminalArgument for the terminal
                // destination.
                Pair(
                    null, TradeDetailNews.OpenScreen(
                        TradeDetailFragmentDirections.tradeDetailToTerminal(
                            TerminalArgument(
                                action.url,
                                action.title
                            )
                        )
                    )
                )
            }
            is TradeDetailAction.OpenTradeFailed -> {
                // Only a null message falls back to the default error label. For example, a
                // message of "Market closed" is shown as given, while null shows the text stored
                // under mobile.error.default.
                val errorMessage = action.message ?: labelHelper.getLabel("mobile.error.default")
                Pair(null, TradeDetailNews.ShowError(errorMessage))
            }
            is TradeDetailAction.UpdateAccountModel -> {
                // Only the account card is replaced; the instrument fields and button title stay
                // as they were, and no news is emitted.
                Pair(state.copy(accountCardUiModel = action.accountCardUiModel), null)
            }
            is TradeDetailAction.ShowAccountInfoDialog ->
                Pair(null, TradeDetailNews.ShowInfoDialog(action.account))
            is TradeDetailAction.OpenVerificationStubScreen -> Pair(
                null,
                TradeDetailNews.OpenScreen(
                    TradeDetailFragmentDirections.tradeDetailToVerificationStubScreen(
                        VerificationStubScreenArgument(
                            action.verificationStubScreenType,
                            null,
                            accountId = action.accountId,
                            spaRemoteScenario = action.spaRemoteScenario,
                        )
                    )
                )
            )
            is TradeDetailAction.ShowAccountTransferDialog ->
                Pair(null, TradeDetailNews.ShowTransferDialog)
            is TradeDetailAction.OpenInternalTransferScreen -> {
                // Each SPA branch resolves its title through the endpoint type's title label key
                // and builds a SpaArgument for the same destination. The internal transfer, change
                // balance, deposit and withdraw branches also pass the action's account id in
                // SpaParams.
                val title = labelHelper.getLabel(SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT.getSpaTitleLabelKey())
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(title, SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT, params = SpaParams(accountId = action.accountId))
                )
                Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenExternalTransferScreen -> {
                // Unlike the other SPA branches, the external transfer argument carries no
                // SpaParams, so no account id goes with it.
                val title = labelHelper.getLabel(SpaEndpointType.SPA_EXTERNAL_TRANSFER.getSpaTitleLabelKey())
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(title, SpaEndpointType.SPA_EXTERNAL_TRANSFER)
                )
                Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenChangeBalanceScreen -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_CHANGE_BALANCE.getSpaTitleLabelKey())
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(title, SpaEndpointType.SPA_CHANGE_BALANCE, params = SpaParams(accountId = action.accountId))
                )
                Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenDepositScreen -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT.getSpaTitleLabelKey())
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(title, SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, params = SpaParams(accountId = action.accountId))
                )
                Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenWithdrawScreen -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT.getSpaTitleLabelKey())
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(title, SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT, params = SpaParams(accountId = action.accountId))
                )
                Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.SendMessageToWebView -> {
                // The message text is forwarded to the web view as news, with no state change.
                Pair(null, TradeDetailNews.SendWebViewMessage(action.message))
            }
            else -> Pair(null, null)
        }
    }
}
