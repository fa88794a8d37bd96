/*
 * Turns trade screen actions into follow-up actions and keeps the instrument list state between
 * calls. Account data reaching effect drives updateTradeFlow. That flow loads the account's
 * instruments and the server's categories when they are missing, joins them into
 * category/instrument pairs, picks the stub, subscribes to ticks for the category in view and
 * emits one full update. Socket ticks are buffered and folded into bid prices at most once per
 * interval; loaded price history then becomes daily change values and a narrower instruments
 * update is emitted. Favorites are toggled in memory, saved to preferences as one "/"-joined
 * string and reflected into every category. Switching account or pressing reload wipes the cached
 * lists, so the next flow update fetches them again.
 */
package com.elredex.presentation.screens.trade.main.middleware

import instruments.GetInstrumentsForSelectedAccountUseCase
import accounts.SetActiveAccountUseCase
import android.content.Context
import extensions.isTrue
import categories.GetTradingInstrumentCategoriesUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.melverel.CandlePriceHistoryModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.TicksFilteredRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubButtonType
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import com.justmarkets.R
import reporting.ErrorReporter
import app.extensions.isGracePeriodWithoutVerification
import app.extensions.isNetworkAvailable
import formatting.formatPrice
import extensions.orZero
import app.positions.format.InstrumentHelper
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import chat.ChatSessionHelper
import ticks.SubscribeOnTicksFilteredUseCase
import timber.log.Timber
import app.userdata.GetUserUseCase
import webview.GetWebViewHostUseCase
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs

/**
 * Holds mutable screen state across effect calls. allCategoriesWithInstruments is always replaced
 * by a new list, never edited in place. The rebuilds driven by ticks, price history, favorites and
 * category loading run inside synchronized(threadLocker).
 */
class TradeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val getTradingInstrumentCategoriesUseCase: GetTradingInstrumentCategoriesUseCase,
    private val setActiveAccountUseCase: SetActiveAccountUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    internal val instrumentHelper: InstrumentHelper,
    private val subscribeOnTicksFilteredUseCase: SubscribeOnTicksFilteredUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val defaultPreference: DefaultPreference,
) : Middleware<TradeAction>() {

    /**
     * Each pair is a category and the instruments shown on its page, and
     * currentSelectedCategoriesPage indexes into this list. updateTradeFlow,
     * updateTradeInstrumentState and the mt5 stub all treat a size of one or less as "no
     * categories loaded".
     */
    var allCategoriesWithInstruments = listOf<Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>>()

    //thread locker
    internal val threadLocker = TradeMiddleware::class.java.simpleName

    /**
     * Storage names of favorite instruments, produced by instrumentHelper.toStorageName, kept in
     * the order they were added. They are loaded on screen open and replaced by the server's
     * favorites until isFavoriteSaved is set. After each change the whole list is written back.
     */
    val currentFavoriteNames = mutableListOf<String>()
    /**
     * Raw instruments of the selected account. While this list is empty, updateTradeFlow fetches
     * it again, so clearing it forces a reload.
     */
    var listOfInstrumentsForAccount = listOf<AccountInstrumentsModel>()
    /**
     * Last stub chosen by makeCorrectTradeInstrumentsStub. Its needShowStub blocks the tick
     * subscription, and its button type decides what getStubButtonAction returns.
     */
    var currentTradeStub = TradeInstrumentsStubUiModel()
    /**
     * Candle history from the last successful load, matched to instruments by symbol to compute
     * the daily change.
     */
    val currentPricesHistory = mutableListOf<CandlePriceHistoryModel>()

    /**
     * Ticks received since the last applied batch. CopyOnWriteArraySet iterates in insertion
     * order, so lastOrNull for a symbol finds the most recently added tick. The buffer is emptied
     * after each apply.
     */
    val newFilteredTicks = CopyOnWriteArraySet<SocketFilteredTickModel>()

    /**
     * Minimum milliseconds between two applications of buffered ticks, since it is compared with
     * differences of System.currentTimeMillis. It is resolved once, on first use.
     */
    val ticksUpdateInterval: Long by lazy(TradeMiddlewareTicksUpdateIntervalClosure2)
    /**
     * Resolved once on first use. Together with the trade terminal preference, it sends instrument
     * clicks to the detail screen.
     */
    val isOneSymbolScreenEnabled: Boolean by lazy(TradeMiddlewareIsOneSymbolScreenEnabledClosure2)

    /**
     * Time of the last applied tick batch. Starting at 0 makes the first tick apply immediately.
     */
    var lastTicksUpdatedTime = 0L

    /**
     * Null until the first UpdateAccountData. Its id tells whether cached data belongs to another
     * account, and its isWallet and platform choose the loading path and the stub.
     */
    var currentAccount: Account? = null
    /**
     * Index of the category page in view. It is reset to 0 on clear and becomes -1 when a clicked
     * category id is not in the list.
     */
    var currentSelectedCategoriesPage: Int = 0

    /**
     * False when the account update reported a non-blank "trade_token" error; an mt5 account then
     * gets the reload stub.
     */
    var isTradeTokenActual = true

    /**
     * Button texts read once on screen open; updateInstrumentsFavoriteState copies one of them
     * into each instrument according to its favorite flag.
     */
    var favoriteButtonAddLabel = ""
    var favoriteButtonRemoveLabel = ""
    /**
     * Mirrors the preference flag. While it is false, building categories overwrites local
     * favorites with the server's favorite category.
     */
    var isFavoriteSaved = false

    /**
     * Maps one action to at most one follow-up action, where null means nothing is emitted.
     * Several branches change state and then return a snapshot built from it, so the order of
     * calls inside a branch matters.
     */
    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.OnScreenOpened -> {
                // Clearing first keeps a reopened screen from appending duplicates of the stored
                // names.
                currentFavoriteNames.clear()
                currentFavoriteNames.addAll(readFavoriteInstrumentsFromStorage())
                // Cached here so makeCategoriesWithInstruments knows whether to seed favorites
                // from the server.
                isFavoriteSaved = defaultPreference.isFavoritesSaved()

                favoriteButtonAddLabel = labelHelper.getLabel("mobile.trade.favorite_add_button")
                favoriteButtonRemoveLabel = labelHelper.getLabel("mobile.trade.favorite_remove_button")
                // Nothing is emitted on open; the first list arrives with account data or a
                // resume.
                null
            }

            is TradeAction.OnScreenResumed -> {
                // Called without a name, so it normally only refreshes favorite flags and labels
                // from currentFavoriteNames.
                updateInstrumentsFavoriteState()
                updateTradeFlow()
            }

            is TradeAction.UpdateAccountData -> {
                // Ids are compared before currentAccount is replaced. A different account,
                // including the first one after null, drops all cached data.
                if (action.model.account.id != currentAccount?.id) {
                    clearTradeInstrumentsData()
                }

                currentAccount = action.model.account
                // A missing or blank "trade_token" error counts as a valid token; any text marks
                // the token as stale.
                isTradeTokenActual = action.model.errors?.get("trade_token").isNullOrBlank()
                updateTradeFlow()
            }

            is TradeAction.OnSearchClicked -> onSearchInstrumentClicked()

            is TradeAction.OnInstrumentsUpdated -> updateTradeFlow()

            is TradeAction.OnInstrumentCategoryClicked -> onInstrumentCategoryClicked(action.categoryId)
            is TradeAction.OnNewAccountSelected -> {
                // Only clears state. New data loads when the next UpdateAccountData or resume runs
                // updateTradeFlow.
                clearTradeInstrumentsData()
                null
            }

            is TradeAction.OnInstrumentClicked -> {
                // Searches only the category page in view. An unknown name, or a page index of -1,
                // returns null and nothing opens.
                val model = allCategoriesWithInstruments.getOrNull(currentSelectedCategoriesPage)?.second
                    ?.find { it.instrumentSystemName == action.instrumentSystemName } ?: return null

                // Either flag opens the detail screen for this symbol; otherwise the terminal
                // opens without a symbol.
                if (defaultPreference.isTradeTerminalEnabled() || isOneSymbolScreenEnabled) {
                    TradeAction.OpenTradeDetailScreen(model.instrumentSystemName)
                } else {
                    TradeAction.OpenTradeTerminal
                }
            }

            is TradeAction.OnFavoriteButtonClicked -> {
                // Toggles first, then rebuilds the flow, so the emitted favorite category and
                // button labels match the new set.
                updateInstrumentsFavoriteState(action.instrumentSystemName)
                updateTradeFlow()
            }

            is TradeAction.OnTradeInstrumentsStubButtonClicked -> getStubButtonAction()

            is TradeAction.UpdateTickFromSocketObserver -> {
                // Every tick is buffered, but emission is throttled. Example with an interval of
                // 500 and the last update at 1000: a tick at 1200 is only buffered, and a tick at
                // 1600 applies both and moves the mark to 1600. A buffered tick waits until some
                // later tick crosses the interval.
                val currentTime = System.currentTimeMillis()
                newFilteredTicks.add(action.socketFilteredTickModel)

                if (currentTime - lastTicksUpdatedTime >= ticksUpdateInterval) {
                    lastTicksUpdatedTime = currentTime
                    onTicksUpdated()
                } else null
            }

            is TradeAction.OnPricesHistoryLoadedSuccessful -> {
                // History is replaced, not merged. Instruments with no entry in the new load are
                // left as they are, keeping any daily change they already had.
                currentPricesHistory.clear()
                currentPricesHistory.addAll(action.pricesHistory)
                updateTradeInstrumentState()
            }

            else -> null
        }
    }

    /**
     * Resets everything tied to the current account, so updateTradeFlow will fetch instruments and
     * categories again. The token is also treated as valid again. Favorites and labels are kept.
     */
    private fun clearTradeInstrumentsData() {
        isTradeTokenActual = true

        currentPricesHistory.clear()
        newFilteredTicks.clear()

        currentSelectedCategoriesPage = 0
        allCategoriesWithInstruments = listOf()
        listOfInstrumentsForAccount = listOf()
    }

    /**
     * Uses the instruments as currently built, so bid values and favorite flags from the latest
     * updates go to the search screen. Their order comes from the sorting closure.
     */
    private fun onSearchInstrumentClicked(): TradeAction {
        val allInstruments = mutableListOf<TradeInstrumentUiModel>()

        // Collect all instruments except favorite category
        allCategoriesWithInstruments
            .filterNot { it.first.isFavouriteCategory }
            .forEach { allInstruments.addAll(it.second) }

        // Sort instruments
        val sortedInstruments = allInstruments.sortedWith(TradeMiddlewareOnSearchInstrumentClickedInlinedSortedByClosure())

        return TradeAction.OpenTradeSearchScreen(
            tradeInstruments = TradeInstrumentsArgument(
                allTradeInstrumentsByAccount = sortedInstruments
            )
        )
    }

    /**
     * Sets the page index and every category's isCategoryActive from the same id, so exactly one
     * category is active when the id exists. If it does not, indexOfFirst gives -1 and no category
     * is active. The stub and tick subscription are then redone for the new page.
     */
    internal suspend fun onInstrumentCategoryClicked(categoryId: Int): TradeAction? {
        currentSelectedCategoriesPage = allCategoriesWithInstruments.indexOfFirst {
            it.first.categoryId == categoryId
        }

        allCategoriesWithInstruments = allCategoriesWithInstruments.map {
            it.first.copy(isCategoryActive = it.first.categoryId == categoryId) to it.second
        }
        // Emits only the category row state; instrument lists are not resent here.
        return updateTradeCategoryState()
    }

    /**
     * Writes each symbol's latest buffered bid into the matching instrument in every category,
     * then layers daily change on top through updateTradeInstrumentState. Example: a tick with bid
     * 1.23456 for an instrument with 5 digits gets display text from formatPrice with 5 digits,
     * and instrumentBidNumber becomes 1.23456.
     */
    internal suspend fun onTicksUpdated(): TradeAction? {
        synchronized(threadLocker) {
            allCategoriesWithInstruments = allCategoriesWithInstruments.map {
                val categoryUiModel = it.first
                val instrumentsMap = it.second.map { instrument ->
                    val bid = newFilteredTicks.lastOrNull { filteredTick -> filteredTick.symbol == instrument.instrumentSystemName }
                    if (bid != null) {
                        // A bid of zero or below gets empty display text. instrumentBidNumber
                        // still takes the raw value, and the daily change then stays null because
                        // it needs a bid above zero.
                        val instrumentBid = bid.bid.takeIf { b -> b > 0 }?.run {
                            formatPrice(this, instrument.instrumentDigits, instrument.instrumentDigits)
                        } ?: ""
                        instrument.copy(
                            instrumentBidValue = instrumentBid,
                            instrumentBidNumber = bid.bid
                        )
                    } else {
                        // Instruments with no buffered tick keep their previous bid.
                        instrument
                    }
                }
                categoryUiModel to instrumentsMap
            }
        }

        // Emptied after the rebuild, so the next batch holds only newer ticks.
        newFilteredTicks.clear()
        return updateTradeInstrumentState()
    }

    /**
     * Main refresh path. For accounts that are neither wallets nor "mt4", it fetches instruments
     * first and then categories when they are missing. The order matters because categories are
     * filtered against listOfInstrumentsForAccount.
     */
    private suspend fun updateTradeFlow(): TradeAction? {
        // Also true for wallet accounts, and for both kinds nothing is fetched here.
        val isMt4 = currentAccount?.isWallet.isTrue() || currentAccount?.platform == "mt4"
        if (isMt4.not()) {
            if (listOfInstrumentsForAccount.isEmpty()) {
                getInstruments()
            }

            // A size of one or less counts as not loaded, so a server answer with a single
            // category is rebuilt on every call.
            if (allCategoriesWithInstruments.size <= 1) {
                makeCategoriesWithInstruments()
            }
        }

        // Must run before subscribeOnTicksIfNeed, which reads the stub and skips subscribing while
        // it is shown.
        makeCorrectTradeInstrumentsStub()
        subscribeOnTicksIfNeed()

        // Suppresses the emission, leaving the previous screen state, for a non-wallet mt5 account
        // that is online yet has no instruments and at most one category. Example: an mt5 account
        // online whose instrument fetch returned nothing yields null. The same account offline
        // still emits, with isNetworkAvailable false.
        if (allCategoriesWithInstruments.size <= 1 && currentAccount?.isWallet.isTrue().not()) {
            if (currentAccount?.platform == "mt5" && context.isNetworkAvailable() && listOfInstrumentsForAccount.isEmpty()) {
                return null
            }
        }

        return TradeAction.UpdateTradeFlow(
            allCategoriesWithInstruments.map { it.first },
            allCategoriesWithInstruments.map { it.second },
            currentSelectedCategoriesPage,
            currentTradeStub,
            isNetworkAvailable = context.isNetworkAvailable()
        )
    }

    /**
     * Lighter path after a category switch. It recomputes the stub and subscription for the new
     * page and emits only categories, page and stub.
     */
    private suspend fun updateTradeCategoryState(): TradeAction {
        makeCorrectTradeInstrumentsStub()
        subscribeOnTicksIfNeed()
        return TradeAction.UpdateCategoriesState(
            allCategoriesWithInstruments.map { it.first },
            currentSelectedCategoriesPage,
            currentTradeStub
        )
    }

    /**
     * Adds daily change values from currentPricesHistory to every instrument whose symbol has
     * history. The stub is refreshed first so the emitted stub is current.
     */
    private suspend fun updateTradeInstrumentState(): TradeAction? {
        makeCorrectTradeInstrumentsStub()

        when {
            currentPricesHistory.isNotEmpty() -> {
                synchronized(threadLocker) {
                    allCategoriesWithInstruments = allCategoriesWithInstruments.map {
                        val categoryUiModel = it.first
                        val instrumentsMap = it.second.map { instrumentUiModel ->
                            val candleHistoryModel = currentPricesHistory.find { historyModel ->
                                historyModel.symbol == instrumentUiModel.instrumentSystemName
                            }

                            if (candleHistoryModel != null) {
                                val bid = instrumentUiModel.instrumentBidNumber
                                val closePrice = candleHistoryModel.closeBid
                                // Needs a positive current bid and a close price. Example: bid 150
                                // and close 100 give 150 / 100 * 100 - 100 = 50.0. A missing bid
                                // leaves the change null and hides it.
                                val changePercent = if (bid != null && closePrice != null && bid > 0.0) {
                                    getDailyChangePercent(bid, closePrice)
                                } else {
                                    null
                                }

                                //the formatted (rounded) change decides whether it is shown as zero, growth or fall
                                val roundedChange = formatPrice(changePercent).toDoubleOrNull().orZero()
                                // Shown only when the helper flag allows it and a change could be
                                // computed.
                                val isDailyChangeEnabled =
                                    ChatSessionHelper.isTradeDailyChangeEnabled() && changePercent != null
                                // The sign is dropped from the text and direction is shown by
                                // arrow and color instead, so -2.5 and 2.5 produce the same text.
                                val formattedChange = changePercent?.let { percent ->
                                    formatPrice(abs(percent)) + "%"
                                } ?: ""

                                instrumentUiModel.copy(
                                    needShowDailyChange = isDailyChangeEnabled,
                                    instrumentDailyChangePercent = formattedChange,
                                    instrumentDailyChangeArrowIcon = if (changePercent.orZero() > 0.0) {
                                        // The arrow direction follows the raw change, while arrow
                                        // visibility and color follow the rounded one. A tiny
                                        // positive change that rounds to 0.0 selects the up arrow
                                        // but hides it and colors the text grey.
                                        R.drawable.ic_arrow_up_green
                                    } else {
                                        R.drawable.ic_arrow_down_red
                                    },
                                    needShowDailyChangeArrow = roundedChange != 0.0,
                                    instrumentDailyChangeColor = when {
                                        roundedChange == 0.0 -> R.color.grey_700
                                        roundedChange > 0.0 -> R.color.green_400
                                        else -> R.color.red_400
                                    }
                                )
                            } else {
                                instrumentUiModel
                            }
                        }
                        categoryUiModel to instrumentsMap

                    }
                }
            }
        }

        // With one category or none, nothing is emitted, matching the "not loaded" rule in
        // updateTradeFlow.
        return if (allCategoriesWithInstruments.size > 1) {
            TradeAction.UpdateInstrumentsState(
                allCategoriesWithInstruments.map { it.second },
                currentSelectedCategoriesPage,
                currentTradeStub
            )
        } else {
            null
        }
    }

    /**
     * Toggles one instrument in favorites when a name is given and saves the set. It then refills
     * the favorite category from the instruments of every category after the first, and refreshes
     * favorite flags and labels in the rest.
     */
    private fun updateInstrumentsFavoriteState(receivedInstrumentName: String = "") {
        //calculate saved favorite names and write a new one set to a storage
        val newFavoriteName = instrumentHelper.toStorageName(receivedInstrumentName)
        // With the default empty name, this branch runs only if toStorageName makes it non-blank;
        // otherwise the call just refreshes state.
        if (newFavoriteName.isNotBlank()) {
            if (currentFavoriteNames.contains(newFavoriteName)) {
                // Removal goes through the predicate closure built from the same storage name.
                // Adding appends, so favorites keep the order in which they were added.
                currentFavoriteNames.removeAll(TradeMiddlewareUpdateInstrumentsFavoriteStateClosure(newFavoriteName))
            } else {
                currentFavoriteNames += newFavoriteName
            }

            //save a new favorite names to a storage
            writeFavoriteInstrumentsToStorage(currentFavoriteNames)
        }

        //update new state
        synchronized(threadLocker) {
            //collect all instruments from all categories except the first one
            val allInstruments = allCategoriesWithInstruments.drop(1).flatMap { it.second }

            //get all favorite instruments
            val currentFavoriteInstruments =
                allInstruments.filter { model ->
                    currentFavoriteNames.contains(instrumentHelper.toStorageName(model.instrumentSystemName))
                }

            //build new categories and instruments lists
            allCategoriesWithInstruments = allCategoriesWithInstruments.map {
                // The favorite category's list is replaced with the matching instruments sorted by
                // the closure. Other categories keep their instruments and only get new flags and
                // labels.
                val finalList: Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>> =
                    if (it.first.isFavouriteCategory) {
                        it.first to currentFavoriteInstruments.sortedWith(TradeMiddlewareClosure2())
                    } else {
                        it.first to it.second.map { instrument ->
                            //mark if instrument is favorite and set button label in all categories
                            val currentName = instrumentHelper.toStorageName(instrument.instrumentSystemName)
                            val isFavourite = currentFavoriteNames.contains(currentName)
                            val favoriteLabel = if (isFavourite) favoriteButtonRemoveLabel else favoriteButtonAddLabel
                            instrument.copy(
                                favoriteButtonLabel = favoriteLabel,
                                isFavoriteInstrument = isFavourite
                            )
                        }
                    }

                finalList
            }
        }
    }

    //here we will get all actual categories from the server and making all categories list with instruments
    private suspend fun makeCategoriesWithInstruments() {
        // Offline, no request is made and the previous categories stay untouched.
        if (!context.isNetworkAvailable()) return

        try {
            //get a list of all categories from the server
            val categoriesWithInstruments =
                getTradingInstrumentCategoriesUseCase.repository.getTradingInstrumentCategories()

            // A failed request empties the categories, which the size checks then treat as not
            // loaded.
            if (categoriesWithInstruments !is Result.Success) {
                if (categoriesWithInstruments is Result.Failure) {
                    allCategoriesWithInstruments = listOf()
                }

                return
            }

            val listOfResult =
                mutableListOf<Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>>()

            val currentHost = getWebViewHost()

            //all available instruments for a selected account
            val allInstrumentsForAccount = listOfInstrumentsForAccount
                .filter { instrumentForAccount ->
                    //filter all is available for an account instruments
                    categoriesWithInstruments.value.any { categoryWithInstruments ->
                        categoryWithInstruments.categoryInstruments.any { eachInstrument ->
                            eachInstrument.instrumentSystemName == instrumentForAccount.symbol
                        }
                    }
                }

            //find the favorite category from the server
            val favoritesFromServer = categoriesWithInstruments.value.find {
                (it.categoryType == TradingCategoryType.FAVORITE)
            }

            //filter a finalList of favorite instruments with the server
            val favoriteInstrumentsForAccount = listOfInstrumentsForAccount
                .filter { instrumentForAccount ->
                    favoritesFromServer?.categoryInstruments?.any { eachServerInstrument ->
                        eachServerInstrument.instrumentSystemName == instrumentForAccount.symbol
                    }.isTrue()
                }

            //initialise favorite instruments from the server only if they were not saved yet
            if (isFavoriteSaved.not()) {
                //overwrite favorite instruments by the ones from the server
                currentFavoriteNames.apply {
                    // Seeding replaces the local names entirely. They are converted to storage
                    // form so later contains checks match.
                    clear()
                    addAll(favoriteInstrumentsForAccount.map { instrumentHelper.toStorageName(it.symbol) })
                }

                //if it's not empty we can try to save filtered favorite instruments as actual one
                if (currentFavoriteNames.isNotEmpty()) {
                    // Only a non-empty server list marks favorites as saved. With none, the flag
                    // stays false and the next build seeds again.
                    defaultPreference.setFavoritesSaved(true)
                    isFavoriteSaved = true
                    writeFavoriteInstrumentsToStorage(currentFavoriteNames)
                }
            }

            //create a finalList of categories with instruments
            categoriesWithInstruments.value.forEach { trInstrumentCategory ->
                //get a finalList of all instruments for a selected category
                val categoryWithInstruments = createCategoryWithInstruments(
                    trInstrumentCategory,
                    currentHost,
                    allInstrumentsForAccount
                )

                //add a category only if it's not empty or it's the favorite one
                if (!(categoryWithInstruments.second.isEmpty() && !categoryWithInstruments.first.isFavouriteCategory)) {
                    // The favorite category is kept even when empty, which leaves a page for
                    // updateInstrumentsFavoriteState to fill. Any other empty category is dropped.
                    listOfResult.add(categoryWithInstruments)
                }
            }

            // The new list is published in one assignment under the lock; sorting and per-index
            // mapping come from the closures.
            synchronized(threadLocker) {
                //sort the categories and build the final list
                allCategoriesWithInstruments = listOfResult
                    .asSequence()
                    .sortedWith(TradeMiddlewareClosure())
                    .mapIndexed(TradeMiddlewareMakeCategoriesWithInstrumentsClosure2x3x2(this))
                    .toList()
            }
        } catch (e: Throwable) {
            // Errors are logged and reported, and the categories built before stay in place.
            Timber.e(e)
            ErrorReporter.report(e)
        }
    }

    /**
     * Pairs one server category with the account instruments that the two closures select and map.
     * The closures receive the category, this middleware and the web view host. Every category
     * starts inactive.
     */
    private fun createCategoryWithInstruments(
        model: TradingInstrumentCategoriesModel,
        webViewHost: String,
        instruments: List<AccountInstrumentsModel>
    ): Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>> {

        val categoryUiModel = TradeInstrumentCategoryUiModel(
            model.categoryId,
            model.categoryName,
            model.categoryPriority,
            model.categoryType == TradingCategoryType.FAVORITE,
            isCategoryActive = false
        )

        val instrumentsUiModels = instruments.asSequence()
            .filter(TradeMiddlewareCreateCategoryWithInstrumentsInstrumentsListByCategoryClosure(model, this))
            .map(TradeMiddlewareCreateCategoryWithInstrumentsInstrumentsListByCategoryClosure2(model, this, webViewHost))
            .toList()

        return categoryUiModel to instrumentsUiModels
    }

    /**
     * A failure, an exception or a successful null value all leave an empty list, so the next
     * updateTradeFlow tries again.
     */
    private suspend fun getInstruments() {
        try {
            when (val result = getInstrumentsForSelectedAccountUseCase.execute()) {
                is Result.Success -> {
                    listOfInstrumentsForAccount = result.value ?: listOf()
                }

                is Result.Failure -> {
                    listOfInstrumentsForAccount = listOf()
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            listOfInstrumentsForAccount = listOf()
        }
    }

    /**
     * Returns the host, or an empty string on failure or exception. Errors are logged and reported
     * but not rethrown.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.execute()) {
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
     * Subscribes to ticks only for the symbols of the category page in view, and does nothing
     * while a stub is shown. With page -1 or no categories, onSubscribe receives an empty symbol
     * list.
     */
    internal suspend fun subscribeOnTicksIfNeed() {
        if (currentTradeStub.needShowStub) return

        val allSelectedInstruments = allCategoriesWithInstruments.filterIndexed { index, _ ->
            index == currentSelectedCategoriesPage
        }.flatMap {
            it.second
        }.map {
            it.instrumentSystemName
        }

        val request = TicksFilteredRequest(allSelectedInstruments)
        subscribeOnTicksFilteredUseCase.repository.onSubscribe(request.symbols)
    }

    /**
     * Chooses the stub in priority order: no account, then wallet, then platform checks when
     * ChatSessionHelper.isEnabled() is true, and otherwise no stub. For mt5 a stale trade token
     * wins over missing categories. Example: an mt5 account with a valid token and two categories
     * gets the default model.
     */
    private suspend fun makeCorrectTradeInstrumentsStub() {
        if (currentAccount == null) {
            currentTradeStub = TradeInstrumentsStubUiModel()
            return
        }

        when {
            currentAccount?.isWallet == true -> {
                currentTradeStub = TradeInstrumentsStubUiModel(needShowStub = false)
            }

            ChatSessionHelper.isEnabled() -> {
                when {
                    currentAccount?.platform == "mt4" -> {
                        val title = labelHelper.getLabel("mobile.trade.stub.mt4.title")
                        val description =
                            labelHelper.getLabel("mobile.trade.stub.mt4.description")
                        val button = labelHelper.getLabel("mobile.trade.stub.mt4.button")

                        currentTradeStub = TradeInstrumentsStubUiModel(
                            title,
                            description,
                            button,
                            TradeInstrumentsStubButtonType.OPEN_NEW_REAL_ACCOUNT,
                            true
                        )
                    }

                    currentAccount?.platform == "mt5" -> {
                        if (!isTradeTokenActual) {
                            val title =
                                labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_title")
                            val description =
                                labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_description")
                            val button =
                                labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_button")

                            currentTradeStub = TradeInstrumentsStubUiModel(
                                title,
                                description,
                                button,
                                TradeInstrumentsStubButtonType.RELOAD,
                                true,
                            )
                        } else if (allCategoriesWithInstruments.size <= 1) {
                            // Reuses the trade-token button label and the RELOAD type, so this
                            // button triggers the same reload.
                            val title =
                                labelHelper.getLabel("mobile.trade.stub.mt5.no_categories_title")
                            val description =
                                labelHelper.getLabel("mobile.trade.stub.mt5.no_categories_description")
                            val button =
                                labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_button")

                            currentTradeStub = TradeInstrumentsStubUiModel(
                                title,
                                description,
                                button,
                                TradeInstrumentsStubButtonType.RELOAD,
                                true
                            )
                        } else {
                            currentTradeStub = TradeInstrumentsStubUiModel()
                        }
                    }

                    else -> {
                        currentTradeStub = TradeInstrumentsStubUiModel()
                    }
                }
            }

            else -> {
                currentTradeStub = TradeInstrumentsStubUiModel(needShowStub = false)
            }
        }
    }

    /**
     * Acts on the button type of the stub last chosen. RELOAD wipes account data and rebuilds, so
     * the fetch happens within this call.
     */
    private suspend fun getStubButtonAction(): TradeAction? = when (currentTradeStub.stubButtonType) {
        TradeInstrumentsStubButtonType.OPEN_NEW_REAL_ACCOUNT -> {
            // A user in the grace period without verification is sent to the verification stub
            // instead of account creation. If loading the user fails, creation goes ahead.
            val needShowGracePeriodStub = needShowGracePeriodStub()
            if (needShowGracePeriodStub) {
                TradeAction.OpenVerificationStubScreen(
                    VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB,
                    currentAccount?.id ?: ""
                )
            } else {
                TradeAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
            }
        }

        TradeInstrumentsStubButtonType.RELOAD -> {
            clearTradeInstrumentsData()
            updateTradeFlow()
        }

        else -> null
    }

    private suspend fun needShowGracePeriodStub(): Boolean {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Failure -> {
                false
            }

            is Result.Success -> {
                result.value.isGracePeriodWithoutVerification()
            }
        }
    }

    /**
     * Reverses writeFavoriteInstrumentsToStorage: "A/B" becomes [A, B] and blank text becomes an
     * empty list. The round trip holds only for names without "/".
     */
    private fun readFavoriteInstrumentsFromStorage(): List<String> {
        val instrumentsString = defaultPreference.getFavoriteInstruments()

        return if (instrumentsString.isBlank()) {
            listOf()
        } else {
            instrumentsString.split("/")
        }
    }

    private fun writeFavoriteInstrumentsToStorage(instrumentSystemNames: List<String>) {
        defaultPreference.setFavoriteInstruments(instrumentSystemNames.joinToString("/"))
    }

    /**
     * Percentage change of the current bid against the close. Example: 50 against 100 gives 0.5 *
     * 100 - 100 = -50.0.
     */
    private fun getDailyChangePercent(currentBid: Double, closeBid: Double): Double {
        val hundred = 100.0
        return currentBid / closeBid * hundred - hundred
    }

}
