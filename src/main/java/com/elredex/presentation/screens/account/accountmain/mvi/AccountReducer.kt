/*
 * Turns each AccountAction for the account screen into a pair of an optional new AccountState and
 * an optional one-shot AccountNews, where null in either slot means nothing to apply or emit.
 * Label text comes from LabelHelper, navigation targets are built from MainPageFragmentDirections,
 * and socket events become error or info news. Besides the state passed in, the reducer keeps the
 * current positions tab in its own field. Tab clicks, skeleton handling and list updates therefore
 * depend on the order in which earlier actions were reduced. Account data is mapped into the UI
 * model only in the private initAccountState helper.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import android.text.SpannableStringBuilder
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListUiModel
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import utils.formatCurrency
import labels.LabelHelper
import java.util.ArrayList
import java.util.Locale

/**
 * One instance carries the selected positions tab from call to call, so the result of a tab action
 * depends on what this same instance reduced before.
 */
class AccountReducer(
    private val labelHelper: LabelHelper,
) : Reducer<AccountState, AccountAction, AccountNews> {

    /**
     * Tab the positions block currently shows. It lives outside AccountState, so state copies
     * never touch it. OnScreenOpened resets it to open, the tab-click branches change it only when
     * the tab differs, and UpdateAccountPositionsListAndStubBlock overwrites it with whatever the
     * action reports.
     */
    var currentTypeOfPositionsList: AccountPositionsListType = AccountPositionsListType.LIST_OF_OPEN

    /**
     * Every branch either returns directly or falls through the when to the final Pair(null,
     * null). The tab-click branches fall through when the clicked tab is already current.
     */
    override suspend fun reduce(state: AccountState, action: AccountAction): Pair<AccountState?, AccountNews?> {
        when (action) {

            is AccountAction.OnScreenOpened -> {
                // Reset before building state so a reopened screen starts on the open-positions
                // tab, even if closed was selected last time.
                currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN

                // Reloads every button and empty-state caption from LabelHelper on each opening
                // and raises the loading flag; no news is emitted.
                return Pair(
                    state.copy(
                        accountUiModel = state.accountUiModel.copy(
                            tradeText = labelHelper.getLabel("mobile.account.trade_button"),
                            transferText = labelHelper.getLabel("mobile.account.transfer_button"),
                            depositText = labelHelper.getLabel("mobile.account.deposit_button"),
                            withdrawText = labelHelper.getLabel("mobile.account.withdraw_button"),
                            changeBalanceText = labelHelper.getLabel("mobile.account.change_balance_button"),
                            accountSettingsText = labelHelper.getLabel("mobile.account.account_settings_button"),
                            moreText = labelHelper.getLabel("mobile.account.more_button"),
                            noAccountTitleText = labelHelper.getLabel("mobile.account.no_accounts_title"),
                            noAccountDescriptionText = labelHelper.getLabel("mobile.account.no_accounts_description"),
                            createRealAccountText = labelHelper.getLabel("mobile.account.create_real_acc_button"),
                            createDemoAccountText = labelHelper.getLabel("mobile.account.create_demo_acc_button"),
                        ),
                        isLoading = true
                    ),
                    null
                )
            }

            is AccountAction.OnOpenTabClicked -> {
                val newTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
                // Clicking the tab that is already current returns nothing. For example, open is
                // current after OnScreenOpened, so a first OnOpenTabClicked yields Pair(null,
                // null).
                if (currentTypeOfPositionsList != newTypeOfPositionsList) {
                    currentTypeOfPositionsList = newTypeOfPositionsList
                    // The view is told to re-render the list it already holds for this tab; the
                    // reducer produces no new state.
                    return Pair(
                        null,
                        AccountNews.RenderCachedAccountPositionsListAndStub(
                            currentTypeOfPositionsList = newTypeOfPositionsList
                        )
                    )
                }
            }

            is AccountAction.OnPendingTabClicked -> {
                val newTypeOfPositionsList = AccountPositionsListType.LIST_OF_PENDING
                if (currentTypeOfPositionsList != newTypeOfPositionsList) {
                    currentTypeOfPositionsList = newTypeOfPositionsList
                    return Pair(
                        null,
                        AccountNews.RenderCachedAccountPositionsListAndStub(
                            currentTypeOfPositionsList = newTypeOfPositionsList
                        )
                    )
                }
            }

            is AccountAction.OnClosedTabClicked -> {
                // Unlike open and pending, switching to closed does not render a cached list.
                val newTypeOfPositionsList = AccountPositionsListType.LIST_OF_CLOSED
                if (currentTypeOfPositionsList != newTypeOfPositionsList) {
                    currentTypeOfPositionsList = newTypeOfPositionsList
                    // Turns on the positions skeleton instead; the list itself arrives later
                    // through UpdateAccountPositionsListAndStubBlock.
                    return Pair(null, AccountNews.UpdatePositionsSkeleton(isPositionsLoading = true))
                }
            }
            is AccountAction.OnNewAccountSelected -> {
                // Shows the positions skeleton without touching the tab field, so the selected tab
                // survives an account switch.
                return Pair(null, AccountNews.UpdatePositionsSkeleton(isPositionsLoading = true))
            }

            is AccountAction.OnPositionsStubButtonClicked -> {
                // Only raises the loading flag; nothing else in the state changes and no news is
                // sent.
                return Pair(
                    state.copy(
                        isLoading = true
                    ),
                    null
                )
            }

            is AccountAction.ShowOpenPositionDialog -> {
                // The five dialog actions are pass-throughs: each wraps its dialog data unchanged
                // in the matching news, with no state change.
                return Pair(null, AccountNews.ShowOpenPositionDialog(action.openPositionDialogData))
            }

            is AccountAction.ShowPendingPositionDialog -> {
                return Pair(null, AccountNews.ShowPendingPositionDialog(action.pendingPositionDialogData))
            }

            is AccountAction.ShowClosedPositionDialog -> {
                return Pair(null, AccountNews.ShowClosedPositionDialog(action.closedPositionDialogData))
            }

            is AccountAction.ShowCloseOpenPositionDialog -> {
                return Pair(null, AccountNews.ShowCloseOpenPositionDialog(action.closeOpenPositionDialogData))
            }

            is AccountAction.ShowClosePendingPositionDialog -> {
                return Pair(null, AccountNews.ShowClosePendingPositionDialog(action.closePendingPositionDialogData))
            }

            is AccountAction.GetAccountEmpty -> {
                // Ends loading and switches the screen to its no-account layout; the account UI
                // model is left as it was.
                return Pair(
                    state.copy(
                        isLoading = false,
                        needShowNoAccountState = true
                    ),
                    null
                )
            }

            is AccountAction.GetAccountSuccess -> {
                // The full account mapping happens in initAccountState, which also sets the second
                // state slot to false. The news hides the swipe-refresh loader.
                val newState = initAccountState(state, action.account)
                return Pair(
                    newState,
                    AccountNews.HideSwipeRefreshLoader
                )
            }

            is AccountAction.OpenMtTerminal -> {
                // Navigation branches never change state; they only hand NavDirections to the view
                // through OpenDefaultNavigationScreen.
                val navDirections = MainPageFragmentDirections.mainPageToTerminal(
                    terminalArguments = TerminalArgument(action.url, action.title)
                )
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.OpenTradeFailed -> {
                // A null failure message falls back to the generic error label.
                return Pair(null, AccountNews.ShowError(action.message ?: labelHelper.getLabel("mobile.error.default")))
            }

            is AccountAction.OpenChooseNewAccountType -> {
                val navDirections = MainPageFragmentDirections.mainPageToChooseAccountType(action.accountType)
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.OpenVerificationStubScreen -> {
                val navDirections = MainPageFragmentDirections.mainPageToVerificationStubScreen(
                    verificationStubScreenArgument = VerificationStubScreenArgument(action.verificationStubScreenType,
                        null, action.accountId)
                )
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.OpenSpaWithPersonalData -> {
                val spaEndpointType = SpaEndpointType.SPA_PERSONAL_DATA
                // The title is looked up with the label key that the fixed personal-data endpoint
                // provides, so changing the endpoint also changes the title.
                val title = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())
                val navDirections = MainPageFragmentDirections.mainPageToSpa(
                    spaArguments = SpaArgument(title, spaEndpointType, action.spaLocaleScenario)
                )
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.ErrorNetworkConnection -> {
                // Clears loading so the spinner does not stay up after a failed connection, and
                // shows the network-error icon with its label.
                return Pair(
                    state.copy(
                        isLoading = false
                    ),
                    AccountNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = labelHelper.getLabel("mobile.error.network")
                    )
                )
            }

            is AccountAction.OpenPromoBannerDetails -> {
                val navDirections = MainPageFragmentDirections.mainPageToBanner(
                    BannerArguments(
                        promotionBannerModel = action.promotionBannerModel
                    )
                )
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.OpenSpaWithVerification -> {
                // Same as the personal-data case, except that the endpoint, and so the title key,
                // come from the action.
                val navDirections = MainPageFragmentDirections.mainPageToSpa(
                    SpaArgument(
                        defaultTitle = labelHelper.getLabel(action.endpoint.getSpaTitleLabelKey()),
                        endpoint = action.endpoint,
                        localeScenario = action.spaLocaleScenario
                    )
                )
                return Pair(null, AccountNews.OpenDefaultNavigationScreen(navDirections))
            }

            is AccountAction.UpdateAccountOrdersFromSocket -> {
                // Stays null when the socket event carries no account, so the result is Pair(null,
                // null) and the screen keeps its old balance.
                var newState: AccountState? = null
                action.account?.let { account ->
                    val newBalance = (account.equity ?: account.balance)
                    // Equity is shown when present, else balance, matching initAccountState. Only
                    // the balance text is replaced; all other UI fields keep their values.
                    val newAccountUiModel = state.accountUiModel.copy(
                        accountBalance = newBalance.formatCurrency(account.currency)
                    )
                    newState = state.copy(
                        accountUiModel = newAccountUiModel
                    )
                }
                return Pair(newState, null)
            }

            is AccountAction.ReceiveErrorFromSocketObserver -> {
                return Pair(null, AccountNews.UpdatePositionsSkeleton(isPositionsLoading = false))
            }

            is AccountAction.ReceiveCloseOrderErrorFromSocketObserver -> {
                return Pair(null, AccountNews.ShowError(action.message ?: ""))
            }

            is AccountAction.ReceiveOrderRejectedFromSocketObserver -> {
                // Builds "<position label> #<position> <rejected label>". For position 42 this is
                // the position label, a space, "#42", a space and the rejected label. It is sent
                // as an error.
                val message = StringBuilder()
                    .append(labelHelper.getLabel("mobile.account.position"))
                    .append(" ")
                    .append("#")
                    .append(action.orderModel.position)
                    .append(" ")
                    .append(labelHelper.getLabel("mobile.account.position_rejected"))
                    .toString()

                return Pair(null, AccountNews.ShowError(message))
            }

            is AccountAction.ReceiveCloseOrderFromSocketObserver -> {
                // Same text pattern as the rejection message, wrapped in a SpannableStringBuilder
                // with no spans added here, and shown as info with the success icon.
                val message = SpannableStringBuilder()
                    .append(
                        StringBuilder()
                            .append(labelHelper.getLabel("mobile.account.position"))
                            .append(" ")
                            .append("#")
                            .append(action.positionModel.position)
                            .append(" ")
                            .append(labelHelper.getLabel("mobile.account.position_closed"))
                            .toString()
                    )

                return Pair(null, AccountNews.ShowSpannableInfo(R.drawable.ic_success_info, message))
            }

            is AccountAction.ReceiveOrderCanceledFromSocketObserver -> {
                // Uses the order label and orderModel.order rather than the position number used
                // by the other socket messages, and ends with the order-deleted label.
                val message = SpannableStringBuilder()
                    .append(
                        StringBuilder()
                            .append(labelHelper.getLabel("mobile.account.order"))
                            .append(" ")
                            .append("#")
                            .append(action.orderModel.order)
                            .append(" ")
                            .append(labelHelper.getLabel("mobile.account.order_deleted"))
                            .toString()
                    )

                return Pair(null, AccountNews.ShowSpannableInfo(R.drawable.ic_success_info, message))
            }

            is AccountAction.ReceiveOrderPartiallyFilledFromSocketObserver -> {
                // Reads the position number from orderModel, and its label reports the position as
                // partially closed.
                val message = SpannableStringBuilder()
                    .append(
                        StringBuilder()
                            .append(labelHelper.getLabel("mobile.account.position"))
                            .append(" ")
                            .append("#")
                            .append(action.orderModel.position)
                            .append(" ")
                            .append(labelHelper.getLabel("mobile.account.position_partially_closed"))
                            .toString()
                    )

                return Pair(null, AccountNews.ShowSpannableInfo(R.drawable.ic_success_info, message))
            }

            is AccountAction.ShowErrorFromSocket -> {
                return Pair(null, AccountNews.ShowError(action.errorMessage))
            }

            is AccountAction.ShowInfoFromSocket -> {
                return Pair(null, AccountNews.ShowInfo(R.drawable.ic_info, action.infoMessage))
            }

            is AccountAction.UpdateAccountPositionsTabsBlock -> {
                // The skeleton-handling variant is used only when the action asks for it and the
                // closed tab is not current. For example, needHandleSkeleton true on the pending
                // tab takes this path, while the same action on the closed tab takes the plain
                // update.
                if (currentTypeOfPositionsList != AccountPositionsListType.LIST_OF_CLOSED && action.needHandleSkeleton) {
                    val positionsTabsData = action.positionsTabsData
                    val isTabMenuVisible = action.positionsTabsData.needShowTabsMenu
                    return Pair(null, AccountNews.UpdateAccountPositionsTabsWithHandleSkeleton(positionsTabsData, isTabMenuVisible))
                } else {
                    val positionsTabsData = action.positionsTabsData
                    return Pair(null, AccountNews.UpdateAccountPositionsTabs(positionsTabsData))
                }
            }

            is AccountAction.UpdateAccountPositionsListAndStubBlock -> {
                // Adopts the tab the action was built for, which can override a tab chosen by a
                // click reduced earlier.
                currentTypeOfPositionsList = action.currentTypeOfPositionsList
                // Collects the action's fields into one UI model. The positions are copied into a
                // new ArrayList, so the model does not share the action's list instance.
                val positionsListData = AccountPositionsListUiModel(
                    totalProfitLabel = action.totalProfitLabel,
                    totalProfitValue = action.totalProfitValue,
                    totalProfitColorId = action.totalProfitColorId,
                    isTotalProfitVisible = action.isTotalProfitVisible,
                    needShowDividerOfPositionsList = action.needShowDividerOfPositionsList,
                    listOfCurrentPositions = ArrayList(action.listOfCurrentPositions),
                    isAllPagesOpenPositionVisible = action.isAllPagesOpenPositionVisible,
                    isAllPagesPendingPositionVisible = action.isAllPagesPendingPositionVisible,
                    isAllPagesClosedPositionLoaded = action.isAllPagesClosedPositionLoaded
                )
                // The stub data is passed through unchanged next to the list model and the tab
                // just stored.
                val positionsStubData = action.positionsStub
                return Pair(
                    null,
                    AccountNews.UpdateAccountPositionsListAndStub(
                        positionsListData,
                        positionsStubData,
                        currentTypeOfPositionsList
                    )
                )
            }

            is AccountAction.ShowErrorNonActualData -> {
                val message = labelHelper.getLabel("mobile.account.unable_check_request")
                return Pair(null, AccountNews.ShowError(message))
            }

            is AccountAction.ShowDialogNonMarketTime -> {
                val title = labelHelper.getLabel("mobile.account.non_market_time_title")
                val btnTxt = labelHelper.getLabel("mobile.account.non_market_time_button")
                return Pair(null, AccountNews.ShowNonMarketTimeDialog(title, btnTxt))
            }

            else -> {}
        }
        // No state change and no news for the remaining cases
        return Pair(null, null)
    }

    /**
     * Maps an Account into the UI model and the screen flags; the reducer calls it only for
     * GetAccountSuccess.
     */
    private fun initAccountState(state: AccountState, account: Account): AccountState {
        // The balance prefers equity over balance and is formatted with the account currency. The
        // number gets a leading "#". The platform is upper-cased with Locale.ROOT, so the result
        // does not depend on device language.
        val newAccountUiModel = state.accountUiModel.copy(
            accountNumber = "#" + account.accountNumber,
            accountServerType = account.getCorrectServerType(),
            accountPlatform = account.platform.uppercase(Locale.ROOT),
            accountType = account.getCorrectAccountType(),
            accountBalance = (account.equity ?: account.balance).formatCurrency(account.currency),
            isLiveAccount = account.isLiveAccount)

        // The badge and the server-type text are shown for every non-wallet account and hidden for
        // wallets.
        val needShowBlockedAccountBadge = account.isWallet.not()
        val needShowServerTypeTextView = account.isWallet.not()
        val backgroundColorServerTypeTextVew = account.getServerTypeBackgroundColor()
        val textColorServerTypeTextVew = account.getServerTypeTextColor()
        val isAccountTradable = account.tradable
        // Internal transfer needs a live, transferable account that is a wallet or a welcome
        // account. Combined with needShowMoreButton, a live transferable account gets exactly one
        // of transfer or the More button. A welcome account gets transfer and a plain one gets
        // More, while a demo or non-transferable account gets neither.
        val isAccountSupportInternalTransfer = account.isLiveAccount
                && account.transferable
                && (account.isWallet || account.isWelcome)
        // The hide flag is always the negation of the show flag on the next line.
        val isNeedHideMoreButton = needShowMoreButton(account).not()
        val isNeedShowMoreButton = needShowMoreButton(account)
        val isAccountDepositable = account.depositable
        val isAccountWithdrawable = account.withdrawable

        // Arguments are positional, so each binds to the AccountState parameter at the same index.
        // Most are Boolean, so reordering those parameters would still compile and swap flags
        // without any error.
        return state.copy(
            newAccountUiModel,
            false,
            needShowBlockedAccountBadge,
            needShowServerTypeTextView,
            backgroundColorServerTypeTextVew,
            textColorServerTypeTextVew,
            isAccountTradable,
            isAccountSupportInternalTransfer,
            isAccountDepositable,
            isAccountWithdrawable,
            account.isLiveAccount.not(),
            isNeedHideMoreButton,
            isNeedShowMoreButton,
            false
        )
    }

    /**
     * True only for a live, transferable account that is neither a wallet nor a welcome account.
     */
    private fun needShowMoreButton(account: Account) =
        (account.isLiveAccount) && (account.transferable) && account.isWallet.not() && account.isWelcome.not()
}
