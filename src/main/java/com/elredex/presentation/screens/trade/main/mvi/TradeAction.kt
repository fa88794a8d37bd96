/*
 * Declares the closed set of actions for the trade screen's MVI flow, each a subtype of the base
 * Action interface. The subtypes cover screen lifecycle signals, incoming account, order and tick
 * data, user clicks, price-history results, state updates carrying UI models, and navigation
 * requests with their arguments. Because the class is sealed, a `when` over TradeAction can be
 * exhaustive, so a new subtype must be handled by every exhaustive branch.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.melverel.CandlePriceHistoryModel
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class TradeAction : Action {
    /**
     * Payload-free actions are singleton objects, so every dispatch of one is the same instance
     * and compares equal by identity.
     */
    object OnScreenOpened : TradeAction()
    object OnScreenResumed : TradeAction()
    object OnScreenStopped : TradeAction()
    data class UpdateAccountData(val model: AccountObserverModel) : TradeAction()
    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) :
        TradeAction()

    data class UpdateTickFromSocketObserver(val socketFilteredTickModel: SocketFilteredTickModel) :
        TradeAction()

    object OnInstrumentsUpdated : TradeAction()
    /**
     * Categories are identified by an Int id, while instrument actions below use the instrument's
     * system name string.
     */
    data class OnInstrumentCategoryClicked(val categoryId: Int) : TradeAction()
    object OnNewAccountSelected : TradeAction()
    data class OnInstrumentClicked(val instrumentSystemName: String) : TradeAction()
    data class OnFavoriteButtonClicked(val instrumentSystemName: String) : TradeAction()
    object OnTradeInstrumentsStubButtonClicked : TradeAction()
    object OnSearchClicked : TradeAction()
    data class OnPricesHistoryLoadedSuccessful(val pricesHistory: List<CandlePriceHistoryModel>) :
        TradeAction()

    object OnPricesHistoryLoadedFailure : TradeAction()
    data class UpdateAccountCardUiData(val accountCardUiModel: TradeAccountCardUiModel) :
        TradeAction()

    /**
     * Carries categories, the nested instrument lists, the selected page, the stub model and
     * network availability in one update.
     */
    data class UpdateTradeFlow(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
        val isNetworkAvailable: Boolean
    ) : TradeAction()

    /**
     * Holds the category half of UpdateTradeFlow's data with the page and stub model, but no
     * instrument lists and no network flag.
     */
    data class UpdateCategoriesState(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel
    ) : TradeAction()

    /**
     * Holds the instrument half of UpdateTradeFlow's data with the page and stub model, but no
     * categories and no network flag.
     */
    data class UpdateInstrumentsState(
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel
    ) : TradeAction()

    data class OpenTradeDetailScreen(val symbol: String) : TradeAction()
    data class OpenChooseNewAccountType(val accountType: ChooseAccountType) : TradeAction()
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String
    ) : TradeAction()

    /**
     * The search screen receives its instruments wrapped in a TradeInstrumentsArgument.
     */
    data class OpenTradeSearchScreen(val tradeInstruments: TradeInstrumentsArgument) : TradeAction()
    object OpenTradeTerminal : TradeAction()
}
