/*
 * Turns each main-page action into an optional new state and an optional one-shot news event for
 * the UI, and returns both as a pair from reduce. Only two branches change state, and both just
 * copy in a new toolbar title; every other branch only picks a news event. The reducer also keeps
 * the selected bottom tab in its own mutable field across calls. Bottom navigation clicks write
 * that field, and screen start reads it to restore the title and selection. The transfer, deposit,
 * withdraw and balance branches all build a screen argument from an endpoint type, its localized
 * title and an optional account id.
 */
package com.elredex.presentation.screens.main.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import labels.LabelHelper

/**
 * The instance holds the selected tab between calls, so the same instance has to serve every
 * reduce call for the screen for that selection to carry over.
 */
class MainPageReducer(private val labelHelper: LabelHelper) :
    Reducer<MainPageState, MainPageAction, MainPageNews> {
    /**
     * Selected tab id, kept outside MainPageState and starting at 0, the account tab. Any clicked
     * id is stored as is, even one outside 0..2.
     */
    var currentSelectedItemId: Int = 0

    /**
     * Tab ids 0, 1 and 2 must stay in step with the title mappings in reduce. Each title is
     * fetched through the suspending label lookup on every call.
     */
    private suspend fun getNavigationItems(): List<MainPageBottomNavigationUiModel> {
        return listOf(
            MainPageBottomNavigationUiModel(
                id = 0,
                title = labelHelper.getLabel("mobile.account.toolbar_title"),
                icon = R.drawable.ic_account_page
            ),
            MainPageBottomNavigationUiModel(
                id = 1,
                title = labelHelper.getLabel("mobile.trade.toolbar_title"),
                icon = R.drawable.ic_trade_page
            ),
            MainPageBottomNavigationUiModel(
                id = 2,
                title = labelHelper.getLabel("mobile.markets.toolbar_title"),
                icon = R.drawable.ic_market_page
            )
        )
    }

    /**
     * The first element is null when this action leaves state unchanged, and the second is null
     * when no news event is produced.
     */
    override suspend fun reduce(
        state: MainPageState,
        action: MainPageAction
    ): Pair<MainPageState?, MainPageNews?> {
        // Only the screen-start and bottom-navigation branches assign this; every other action
        // returns null here.
        var newState: MainPageState? = null
        // Declared as val without a value, so each branch, including the final else, must assign
        // it exactly once for the code to compile.
        val effect: MainPageNews?

        when (action) {
            is MainPageAction.OnScreenStarted -> {
                // Unlike the click branch, any id other than 0 or 1 falls back to the markets
                // title here. For example, a stored id of 5 shows the markets title on start,
                // while clicking 5 leaves the title alone.
                val newTitle = when (currentSelectedItemId) {
                    0 -> labelHelper.getLabel("mobile.account.toolbar_title")
                    1 -> labelHelper.getLabel("mobile.trade.toolbar_title")
                    else -> labelHelper.getLabel("mobile.markets.toolbar_title")
                }
                newState = state.copy(toolbarTitle = newTitle)
                // Sends the full tab list together with the stored selection, so a recreated view
                // can rebuild the bar with the right tab highlighted.
                effect = MainPageNews.ReplaceBottomNavigation(
                    items = getNavigationItems(),
                    currentSelectedItemId = currentSelectedItemId
                )
            }
            is MainPageAction.OnProfileMenuClicked -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToProfileMenu()
                )
            }
            is MainPageAction.OnAccountsClicked -> {
                effect = MainPageNews.ShowAccountsDialog
            }
            is MainPageAction.OnOpenEconomicCalendarClicked -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToEconomicCalendar()
                )
            }
            is MainPageAction.OnTradeInstrumentClicked -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToTradeDetail(action.instrumentSymbol)
                )
            }
            is MainPageAction.OnBottomNavigationItemClicked -> {
                // The id is stored before it is checked, so an unknown id still replaces the
                // stored selection.
                currentSelectedItemId = action.itemId
                val newTitle = when (action.itemId) {
                    0 -> labelHelper.getLabel("mobile.account.toolbar_title")
                    1 -> labelHelper.getLabel("mobile.trade.toolbar_title")
                    2 -> labelHelper.getLabel("mobile.markets.toolbar_title")
                    else -> null
                }
                // For an id outside 0..2, newTitle is null and the state stays null, but OpenPage
                // below is still emitted with that id.
                newTitle?.let {
                    newState = state.copy(toolbarTitle = newTitle)
                }
                effect = MainPageNews.OpenPage(action.itemId)
            }
            is MainPageAction.GetAccountFailed -> {
                effect = MainPageNews.OpenErrorScreen
            }
            is MainPageAction.SetEmptyAccountToAllPages -> {
                effect = MainPageNews.SetEmptyAccountToAllPages
            }
            is MainPageAction.OpenChooseNewAccountType -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToChooseAccountType(action.accountType)
                )
            }
            is MainPageAction.ShowAccountInfoDialog -> {
                // Passes the clicked account straight through to the dialog event, with no lookup
                // here.
                effect = MainPageNews.ShowInfoDialog(action.account)
            }
            is MainPageAction.OpenMtApp -> {
                // Only the login and server are carried to the event; opening the external app is
                // left to whoever handles it.
                effect = MainPageNews.OpenMt4App(
                    login = action.login,
                    server = action.server
                )
            }
            is MainPageAction.OpenMtTerminal -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToTerminal(
                        TerminalArgument(
                            url = action.url,
                            title = action.title
                        )
                    )
                )
            }
            is MainPageAction.OpenTradeFailed -> {
                // An empty message is replaced by the default error label. A message of only
                // spaces is not empty, so it is passed through unchanged.
                effect = MainPageNews.ShowError(action.message.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                })
            }
            is MainPageAction.OpenVerificationStubScreen -> {
                // The argument is positional: type, then null for the second slot, then account id
                // and scenario, so reordering SpaArgument-style fields in
                // VerificationStubScreenArgument would silently shift values.
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToVerificationStubScreen(
                        VerificationStubScreenArgument(
                            action.verificationStubScreenType,
                            null,
                            action.accountId,
                            action.spaRemoteScenario,
                        )
                    )
                )
            }
            is MainPageAction.ShowAccountTransferDialog -> {
                effect = MainPageNews.ShowTransferDialog
            }
            is MainPageAction.OpenInternalTransferScreen -> {
                // The title is looked up by the key that getSpaTitleLabelKey maps from the
                // endpoint type. It is sent as defaultTitle, next to the endpoint and the account
                // id wrapped in SpaParams.
                val endpointType = SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT
                val title = labelHelper.getLabel(getSpaTitleLabelKey(endpointType))
                val params = SpaParams(
                    accountId = action.accountId,
                )
                val direction = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = endpointType,
                        params = params,
                    )
                )
                effect = MainPageNews.OpenScreen(direction)
            }
            is MainPageAction.OpenExternalTransferScreen -> {
                // Unlike the other SPA branches, this one passes no SpaParams, so no account id
                // goes with the external transfer.
                val endpointType = SpaEndpointType.SPA_EXTERNAL_TRANSFER
                val title = labelHelper.getLabel(getSpaTitleLabelKey(endpointType))
                val direction = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = endpointType,
                    )
                )
                effect = MainPageNews.OpenScreen(direction)
            }
            is MainPageAction.OpenChangeBalanceScreen -> {
                // Same pattern as the internal transfer, with the balance-change endpoint and the
                // action's account id.
                val endpointType = SpaEndpointType.SPA_CHANGE_BALANCE
                val title = labelHelper.getLabel(getSpaTitleLabelKey(endpointType))
                val params = SpaParams(
                    accountId = action.accountId
                )
                val direction = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = endpointType,
                        params = params,
                    )
                )
                effect = MainPageNews.OpenScreen(direction)
            }
            is MainPageAction.OpenDepositScreen -> {
                // Deposit uses the with-account endpoint, so the account id from the action must
                // be set in params.
                val endpointType = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
                val title = labelHelper.getLabel(getSpaTitleLabelKey(endpointType))
                val params = SpaParams(
                    accountId = action.accountId
                )
                val direction = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = endpointType,
                        params = params,
                    )
                )
                effect = MainPageNews.OpenScreen(direction)
            }
            is MainPageAction.OpenWithdrawScreen -> {
                // Withdrawal follows the same steps as deposit with its own endpoint type and
                // title key.
                val endpointType = SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT
                val title = labelHelper.getLabel(getSpaTitleLabelKey(endpointType))
                val params = SpaParams(
                    accountId = action.accountId
                )
                val direction = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = endpointType,
                        params = params,
                    )
                )
                effect = MainPageNews.OpenScreen(direction)
            }
            is MainPageAction.OpenAccountSettingsScreen -> {
                effect = MainPageNews.OpenScreen(
                    MainPageFragmentDirections.mainPageToAccountSettings()
                )
            }
            is MainPageAction.ShowAccountMoreDialog -> {
                // Like the info dialog branch, the account object goes into the event unchanged.
                effect = MainPageNews.ShowMoreDialog(action.account)
            }
            is MainPageAction.ShowGracePeriodNotifiersDialog -> {
                effect = MainPageNews.ShowGracePeriodNotifiersDialog
            }
            else -> effect = null
        }

        // Pairs the optional state with the optional event. When both are null, this action
        // produced no change and no event.
        return Pair(newState, effect)
    }
}
