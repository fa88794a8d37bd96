/*
 * Turns each TradeAction into a pair of an optional new TradeState and an optional one-off
 * TradeNews for the trade screen. Besides the immutable state, it keeps three mutable fields that
 * later actions read: the cached account, the stub button type and the instrument lists.
 * UpdateAccountData, OnNewAccountSelected, UpdateTradeFlow, UpdateCategoriesState and
 * UpdateInstrumentsState write those fields. OnScreenOpened, OnScreenResumed and stub button
 * clicks then read them to decide whether to request loading. Most actions only produce news and
 * leave the state slot null; only screen open and account card updates build a copied state.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubButtonType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import extensions.orFalse
import labels.LabelHelper

/**
 * Needs the label helper only to fetch the network error message text when a trade flow update
 * arrives without network.
 */
internal class TradeReducer(private val labelHelper: LabelHelper) : Reducer<TradeState, TradeAction, TradeNews> {

    /**
     * Last account received through UpdateAccountData. It is null before the first one arrives and
     * again after OnNewAccountSelected, which makes the next screen open set the account loading
     * flag.
     */
    var currentAccount: Account? = null
    /**
     * Stub button type from the latest trade flow, categories or instruments update. Only RELOAD
     * makes a stub button click request loading.
     */
    var currentStubButtonType: TradeInstrumentsStubButtonType = TradeInstrumentsStubButtonType.NOTHING
    /**
     * Instrument lists from the latest trade flow or instruments update. The resume check reads
     * only the size of the outer list and treats zero or one entry as needing a load.
     */
    var currentInstruments: List<List<TradeInstrumentUiModel>> = emptyList()

    override suspend fun reduce(
        state: TradeState,
        action: TradeAction,
    ): Pair<TradeState?, TradeNews?> {
        // Screen open changes state only when no account is cached. With an account already
        // cached, both slots come back null.
        if (action is TradeAction.OnScreenOpened) {
            return if (currentAccount == null) {
                return Pair(state.copy(isLoadingAccountData = true), null)
            } else {
                return Pair(null, null)
            }
        }
        if (action is TradeAction.OnScreenResumed) {
            // Requests loading on resume when at most one instrument list is held and the account
            // is neither a wallet nor on mt4. A null account passes both account checks: orFalse
            // turns the null wallet flag into false, and a null platform is not equal to mt4.
            // Example: with two cached lists the condition fails, no news is sent, and the call
            // falls through to the final empty pair.
            if (currentInstruments.size <= 1 && currentAccount?.isWallet.orFalse().not() && currentAccount?.platform != "mt4"){
                return Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
            }
        } else if (action is TradeAction.UpdateAccountData) {
            currentAccount = action.model.account
            return Pair(null, null)
        } else if (action is TradeAction.OnNewAccountSelected) {
            // Drops the cached account so later checks treat it as unknown, then asks for
            // instruments to be loaded again for the new selection.
            currentAccount = null
            return Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
        } else if (action is TradeAction.OnTradeInstrumentsStubButtonClicked) {
            // Clicks on any other stub button type produce neither state nor news.
            if (currentStubButtonType == TradeInstrumentsStubButtonType.RELOAD) {
                return Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
            } else {
                return Pair(null, null)
            }
        } else if (action is TradeAction.UpdateAccountCardUiData) {
            // Every account card update stores the new card and clears the account loading flag
            // set on screen open.
            return Pair(
                state.copy(
                    accountCardUiModel = action.accountCardUiModel,
                    isLoadingAccountData = false,
                ),
                if (!action.accountCardUiModel.needShowInfo && action.accountCardUiModel.accountPlatform == "mt5") {
                    TradeNews.UpdateInstrumentLoadingState(false)
                } else {
                    null
                }
            )
        } else if (action is TradeAction.UpdateTradeFlow) {
            // Cached so later stub clicks and resume checks see the values that were just sent out
            // in the news.
            currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType
            currentInstruments = action.tradeInstruments
            return Pair(
                null,
                TradeNews.UpdateTradeFlow(
                    instrumentCategories = action.instrumentCategories,
                    tradeInstruments = action.tradeInstruments,
                    currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                    tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel,
                    networkErrorInfoIcon = if(action.isNetworkAvailable) null else R.drawable.ic_network_error,
                    networkErrorInfoMessage = if(action.isNetworkAvailable) "" else labelHelper.getSystemLabelByKey("mobile.error.network")
                )
            )
        } else if (action is TradeAction.UpdateCategoriesState) {
            // A categories update leaves currentInstruments unchanged, so the resume check still
            // sees the last instruments.
            currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType
            return Pair(
                null,
                TradeNews.UpdateCategoriesState(
                    instrumentCategories = action.instrumentCategories,
                    currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                    tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel,
                )
            )
        } else if (action is TradeAction.UpdateInstrumentsState) {
            currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType
            currentInstruments = action.tradeInstruments
            return Pair(
                null,
                TradeNews.UpdateInstrumentsState(
                    tradeInstruments = action.tradeInstruments,
                    currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                    tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel,
                )
            )
        } else if (action is TradeAction.OpenTradeDetailScreen) {
            // Only the symbol is forwarded; opening the detail screen is left to whoever handles
            // the news.
            return Pair(null, TradeNews.OpenTradeDetailScreen(symbol = action.symbol))
        } else if (action is TradeAction.OpenChooseNewAccountType) {
            return Pair(
                null,
                TradeNews.OpenDefaultNavigationScreen(
                    navDirections = MainPageFragmentDirections.mainPageToChooseAccountType(action.accountType)
                )
            )
        } else if (action is TradeAction.OpenVerificationStubScreen) {
            return Pair(
                null,
                TradeNews.OpenDefaultNavigationScreen(
                    navDirections = MainPageFragmentDirections.mainPageToVerificationStubScreen(
                        verificationStubScreenArgument = VerificationStubScreenArgument(
                            verificationStubScreenType = action.verificationStubScreenType,
                            null,
                            accountId = action.accountId
                        )
                    )
                )
            )
        } else if (action is TradeAction.OpenTradeSearchScreen) {
            return Pair(
                null,
                TradeNews.OpenDefaultNavigationScreen(
                    navDirections = MainPageFragmentDirections.mainPageToTradeSearch(action.tradeInstruments)
                )
            )
        } else if (action is TradeAction.OpenTradeTerminal) {
            return Pair(null, TradeNews.OpenTradeTerminal)
        }

        // Reached by a resume that does not need loading and by any action type not handled above.
        return Pair(null, null)
    }
}
