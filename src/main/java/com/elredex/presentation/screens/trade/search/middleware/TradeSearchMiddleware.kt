/*
 * Handles search screen actions by keeping the full instrument list, saved favorites, button
 * labels, search text and active account in fields, and answering each action with a list update
 * or a navigation action. OnScreenOpened has to arrive first, because it fills the list, favorites
 * and labels that the other branches read. Favorite toggles write the "/"-joined names to
 * preferences and then reapply the current search filter. Instrument clicks open either the detail
 * screen or the trading terminal, depending on two flags.
 */
package com.elredex.presentation.screens.trade.search.middleware

import he.GetActiveCachedAccountUseCase
import actionbuttons.ActionButtonsHelper2
import chat.ChatSessionHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import app.positions.format.InstrumentHelper
import labels.LabelHelper
import app.navigation.ClickSource
import app.navigation.NavigationAction
import app.data.analytics.DefaultPreference

class TradeSearchMiddleware(
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val actionButtonsHelper: ActionButtonsHelper2,
    private val instrumentHelper: InstrumentHelper,
) : Middleware<TradeSearchAction>() {

    /**
     * Read from remote config once, on first access, and reused for the life of this middleware.
     */
    val isOneSymbolScreenEnabled: Boolean by lazy {
        ChatSessionHelper.remoteConfig.getBoolean("isOneSymbolScreenEnabled")
    }

    /**
     * Unfiltered master list; filtering always starts from it, and favorite toggles replace it
     * with an updated copy.
     */
    var listOfAllTradeInstruments = emptyList<TradeInstrumentUiModel>()
    /**
     * Holds names with the suffix removed by instrumentHelper, the same form that is stored in
     * preferences.
     */
    val currentFavoriteNames = mutableListOf<String>()
    var favoriteButtonAddLabel: String = ""
    var favoriteButtonRemoveLabel: String = ""
    var isClearSearchButtonVisible: Boolean = false
    var currentSearchText: String = ""
    var currentAccount: Account? = null
    var isLightModeEnabled: Boolean = true

    override suspend fun effect(action: TradeSearchAction): TradeSearchAction? {
        return when (action) {
            is TradeSearchAction.OnScreenOpened -> {
                // A failed account lookup leaves currentAccount null, and that null is later
                // passed on to processTradeClick.
                getActiveAccount()
                isLightModeEnabled = action.isEnabledLightMode
                // Quote values are not shown on the search screen
                listOfAllTradeInstruments = action.tradeInstruments.map { tradeInstrument ->
                    tradeInstrument.copy(
                        instrumentBidValue = "",
                        instrumentDailyChangePercent = "",
                        needShowDailyChange = false,
                        needShowDailyChangeArrow = false,
                    )
                }
                // Cleared before refilling, so opening the screen again does not duplicate the
                // stored names.
                currentFavoriteNames.clear()
                currentFavoriteNames.addAll(readFavoriteInstrumentsFromStorage())
                // Both labels are cached here because updateFavoriteInstrumentsList swaps between
                // them without reading labelHelper again.
                favoriteButtonAddLabel = labelHelper.getLabel("mobile.trade.favorite_add_button")
                favoriteButtonRemoveLabel = labelHelper.getLabel("mobile.trade.favorite_remove_button")
                TradeSearchAction.UpdateInstrumentsList(
                    listOfAllTradeInstruments,
                    isClearSearchButtonVisible,
                )
            }
            is TradeSearchAction.OnInstrumentClicked -> {
                // Clicks that arrive before the list is loaded, or name an unknown instrument,
                // emit no action.
                if (listOfAllTradeInstruments.isEmpty()) return null
                val instrumentToOpen =
                    listOfAllTradeInstruments.find { tradeInstrumentUiModel ->
                        tradeInstrumentUiModel.instrumentSystemName == action.instrumentSystemName
                    } ?: return null
                // Either flag alone routes to the detail screen; only when both are off is the
                // terminal opened for the current account.
                if (defaultPreference.isOneClickTradingEnabled || isOneSymbolScreenEnabled) {
                    TradeSearchAction.OpenTradeDetailScreen(instrumentToOpen.instrumentSystemName)
                } else {
                    openTradeTerminal()
                }
            }
            is TradeSearchAction.OnFavoriteButtonClicked -> {
                updateFavoriteInstrumentsList(action.instrumentSystemName)
                // The filter is reapplied after a toggle, so the visible rows keep matching the
                // search text while showing the new favorite state.
                filterInstruments(currentSearchText)
            }
            is TradeSearchAction.OnSearchTextChanged -> {
                currentSearchText = action.searchText
                filterInstruments(currentSearchText)
            }
            else -> null
        } }

    // Filters only from two characters on; shorter input shows the full list
    private fun filterInstruments(currentSearchText: String): TradeSearchAction {
        // Example: "e" returns the full list with the clear button shown, while "eu" keeps only
        // instruments whose display name or description contains "eu", ignoring case.
        if (currentSearchText.length >= 2) {
            val filteredList = ArrayList<TradeInstrumentUiModel>()
            listOfAllTradeInstruments.forEach { tradeInstrument ->
                if (tradeInstrument.instrumentDisplayName.contains(
                        currentSearchText,
                        true
                    ) ||
                    tradeInstrument.instrumentDescription.contains(
                        currentSearchText,
                        true
                    )
                ) {
                    filteredList.add(tradeInstrument)
                }
            }
            // The clear button is passed as true directly here; the field is updated only in the
            // short-text branch.
            return TradeSearchAction.UpdateInstrumentsList(filteredList, true)
        } else {
            // Whitespace-only text such as "  " hides the clear button; a single "a" shows it.
            isClearSearchButtonVisible = currentSearchText.isNotBlank()
            return TradeSearchAction.UpdateInstrumentsList(
                listOfAllTradeInstruments,
                isClearSearchButtonVisible,
            )
        }
    }

    private suspend fun getActiveAccount() {
        currentAccount = when (val result = getActiveCachedAccountUseCase()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    /**
     * Only three navigation results become screen actions; any other result emits nothing.
     */
    private suspend fun openTradeTerminal(): TradeSearchAction? =
        when (val action = actionButtonsHelper.processTradeClick(currentAccount, ClickSource.CLICK_FROM_SEARCH_TRADE_INSTRUMENTS, isLightModeEnabled)) {
            is NavigationAction.OpenMt5Terminal -> TradeSearchAction.OpenMtTerminal(action.url, action.title)
            is NavigationAction.Mt5TradeUrlFailed -> TradeSearchAction.OpenTradeFailed(action.message)
            is NavigationAction.OpenMt4App -> TradeSearchAction.OpenMtApp(action.login, action.server)
            else -> null
        }

    // Favorites are stored as one "/"-separated string
    private fun readFavoriteInstrumentsFromStorage(): List<String> {
        val favoritesString = defaultPreference.getFavoriteInstruments()
        // The blank check is needed because splitting an empty string returns a list with one
        // empty entry, not an empty list.
        return if (favoritesString.isBlank()) {
            emptyList()
        } else {
            favoritesString.split("/")
        }
    }

    /**
     * Toggles the favorite state of one instrument, persists the names, and rebuilds the master
     * list with that row flipped.
     */
    private fun updateFavoriteInstrumentsList(instrumentName: String) {
        // The current state is decided from the suffix-free name before the row is looked up.
        val isFavoriteInstrument =
            currentFavoriteNames.contains(instrumentHelper.withoutSuffix(instrumentName))

        // Both add and removeAll return a non-null Boolean, so the elvis return fires only when no
        // row has this name; in that case nothing is stored or rebuilt.
        listOfAllTradeInstruments.find {
            it.instrumentSystemName == instrumentName
        }?.run {
            val selectedInstrumentNameWithoutSuffix = instrumentHelper.withoutSuffix(instrumentSystemName)
            if (isFavoriteInstrument) {
                // removeAll drops every copy of the name, so duplicates in storage are cleared in
                // one toggle.
                currentFavoriteNames.removeAll { instrumentName ->
                    instrumentName == selectedInstrumentNameWithoutSuffix
                }
            } else {
                currentFavoriteNames.add(selectedInstrumentNameWithoutSuffix)
            }
        } ?: return
        writeFavoriteInstrumentsToStorage(currentFavoriteNames)
        val updatedList = ArrayList<TradeInstrumentUiModel>()
        listOfAllTradeInstruments.forEach { originalInstrument ->
            var updatedInstrument = originalInstrument
            if (originalInstrument.instrumentSystemName == instrumentName) {
                // The label reflects the next action: a row that was a favorite now shows the add
                // label, and the flag is inverted to match.
                updatedInstrument = updatedInstrument.copy(
                    favoriteButtonLabel = if (isFavoriteInstrument) {
                        favoriteButtonAddLabel
                    } else {
                        favoriteButtonRemoveLabel
                    },
                    isFavoriteInstrument = !isFavoriteInstrument,
                )
            }
            updatedList.add(updatedInstrument)
        }
        listOfAllTradeInstruments = updatedList
    }

    /**
     * Joined with "/" to match the split in readFavoriteInstrumentsFromStorage; an empty list is
     * written as an empty string, which reads back as no favorites.
     */
    private fun writeFavoriteInstrumentsToStorage(favoriteInstrumentNames: List<String>) {
        defaultPreference.setFavoriteInstruments(
            favoriteInstrumentNames.joinToString("/"),
        )
    }
}
