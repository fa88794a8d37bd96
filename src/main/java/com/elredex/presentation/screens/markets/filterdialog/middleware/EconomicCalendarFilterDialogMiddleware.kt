/*
 * Keeps the state of an economic calendar filter dialog and turns each incoming dialog action into
 * a follow-up action for the screen. When the dialog opens, it merges the passed-in filter result
 * into the shared selectedFilters, rebuilds the currency and importance chip lists, and colors the
 * chips that match that result. Each chip click toggles one value in selectedFilters and then
 * recolors the whole affected list from it: blue for selected, grey otherwise. Reset clears both
 * selections and greys every chip, and apply hands selectedFilters back as the result. All
 * handlers read and write the same three fields, so the opening action has to come first for later
 * clicks to have chips to recolor.
 */
package com.elredex.presentation.screens.markets.filterdialog.middleware

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.CurrencyType
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import com.justmarkets.R
import markets.MarketsHelper
import labels.LabelHelper
import reporting.ErrorReporter
import timber.log.Timber
import webview.GetWebViewHostUseCase

/**
 * The fields below are plain mutable vars shared by every handler, and effect reads and writes
 * them without any locking.
 */
class EconomicCalendarFilterDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val marketsHelper: MarketsHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
) : Middleware<EconomicCalendarFilterDialogAction>() {

    /**
     * Currency chips as last emitted. Each handler replaces this list through map and copy and
     * never changes it in place.
     */
    private var filterCurrenciesItems: List<EconomicCalendarCurrenciesUiModel> =
        emptyList()
    /**
     * Importance chips, emitted in HIGH, MEDIUM, LOW, NONE order after opening and replaced the
     * same way as the currency list.
     */
    private var filterImportanceItems: List<EconomicCalendarImportanceUiModel> =
        emptyList()
    /**
     * The user's working selection. The toggle, merge and reset helpers change its currencies and
     * volatility collections in place, and apply emits this same object.
     */
    private var selectedFilters: EconomicCalendarFilterResult =
        EconomicCalendarFilterResult()

    /**
     * Toggles membership. With EUR selected, a click on USD leaves EUR and USD selected, and a
     * second click on EUR leaves only USD.
     */
    private fun addOrRemoveSelectedCurrencies(currency: String) {
        if (selectedFilters.currencies.contains(currency)) {
            selectedFilters.currencies.remove(currency)
        } else {
            selectedFilters.currencies.add(currency)
        }
    }

    /**
     * The same toggle for importance levels, keyed by the volatility number the chip carries.
     */
    private fun addOrRemoveSelectedImportance(volatility: Int) {
        if (selectedFilters.volatility.contains(volatility)) {
            selectedFilters.volatility.remove(volatility)
        } else {
            selectedFilters.volatility.add(volatility)
        }
    }

    /**
     * Merges rather than replaces, so values already in selectedFilters stay and the incoming
     * result's values are added on top.
     */
    private fun addSelectedItemsState(result: EconomicCalendarFilterResult) {
        with(selectedFilters) {
            currencies.addAll(result.currencies)
            volatility.addAll(result.volatility)
        }
    }

    /**
     * Builds one chip per entry of the fixed currency list, in that list's order. The host is
     * fetched once and shared by every icon lookup.
     */
    private suspend fun generateEconomicCalendarCurrenciesEvent(): List<EconomicCalendarCurrenciesUiModel> {
        val webViewHost = getWebViewHost()
        return CurrencyType.ECONOMIC_CALENDAR_CURRENCIES_LIST.map {
            EconomicCalendarCurrenciesUiModel(
                countryIcon = marketsHelper.getCountryLabel(
                    countryCode = it.countryCode,
                    webViewHost = webViewHost,
                ),
                currency = it.currency,
            )
        }
    }

    /**
     * Looks up a label by key for each level, and the four chips come out in HIGH, MEDIUM, LOW,
     * NONE order.
     */
    private suspend fun generateEconomicCalendarImportanceEvent(): List<EconomicCalendarImportanceUiModel> {
        val highImportanceLabel = labelHelper.getLabel("mobile.economic_calendar_filter.high_label")
        val mediumImportanceLabel =
            labelHelper.getLabel("mobile.economic_calendar_filter.medium_label")
        val lowImportanceLabel = labelHelper.getLabel("mobile.economic_calendar_filter.low_label")
        val noImportanceLabel = labelHelper.getLabel(
            "mobile.economic_calendar_filter.no_label"
        )
        return listOf(
            EconomicCalendarImportanceUiModel(
                ImportanceLevel.HIGH.volatility,
                highImportanceLabel
            ),
            EconomicCalendarImportanceUiModel(
                ImportanceLevel.MEDIUM.volatility,
                mediumImportanceLabel
            ),
            EconomicCalendarImportanceUiModel(
                ImportanceLevel.LOW.volatility,
                lowImportanceLabel
            ),
            EconomicCalendarImportanceUiModel(
                ImportanceLevel.NONE.volatility,
                noImportanceLabel
            )
        ).map {
            // Each chip is rebuilt from only its label and volatility, so every other field takes
            // the model's constructor defaults.
            EconomicCalendarImportanceUiModel(
                importanceLabel = it.importanceLabel,
                volatility = it.volatility
            )
        }
    }

    /**
     * Never throws. A Failure result and any thrown Throwable both become an empty string, so icon
     * building goes on without a host.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val webViewHostResult = getWebViewHostUseCase.execute()) {
                is Result.Success -> webViewHostResult.value
                is Result.Failure -> ""
            }
        } catch (exception: Throwable) {
            // Thrown errors are logged and reported; a plain Failure result is not.
            Timber.e(exception)
            ErrorReporter.report(exception)
            ""
        }
    }

    /**
     * True while at least one currency or importance level is selected. Every click and reset
     * handler uses it to decide whether to show the reset button.
     */
    private fun needShowResetButton(): Boolean {
        return selectedFilters.volatility.isNotEmpty() || selectedFilters.currencies.isNotEmpty()
    }

    /**
     * Recolors from selectedFilters alone, so a chip's earlier colors don't matter: selected
     * currencies get blue_200 with blue_400 text, the rest grey_200 with grey_900 text. The
     * importance list is sent back unchanged.
     */
    private fun onItemCurrenciesClicked(): EconomicCalendarFilterDialogAction {
        filterCurrenciesItems = filterCurrenciesItems.map {
            if (selectedFilters.currencies.contains(it.currency)) {
                val backgroundColor = R.color.blue_200
                val labelColor = R.color.blue_400
                it.copy(
                    tabBackgroundColorId = backgroundColor,
                    tabLabelColorId = labelColor
                )
            } else {
                val backgroundColor = R.color.grey_200
                val labelColor = R.color.grey_900
                it.copy(
                    tabBackgroundColorId = backgroundColor,
                    tabLabelColorId = labelColor
                )
            }
        }

        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            economicCalendarCurrenciesUiModel = filterCurrenciesItems,
            economicCalendarImportanceUiModel = filterImportanceItems,
            showResetButton = needShowResetButton(),
        )
    }

    /**
     * Mirrors the currency handler for importance chips and leaves the currency list as it is.
     */
    private fun onItemImportanceClicked(): EconomicCalendarFilterDialogAction {
        filterImportanceItems = filterImportanceItems.map {
            if (selectedFilters.volatility.contains(it.volatility)) {
                val backgroundColor = R.color.blue_200
                val labelColor = R.color.blue_400
                it.copy(
                    tabBackgroundColorId = backgroundColor,
                    tabLabelColorId = labelColor
                )
            } else {
                val backgroundColor = R.color.grey_200
                val labelColor = R.color.grey_900
                it.copy(
                    tabBackgroundColorId = backgroundColor,
                    tabLabelColorId = labelColor
                )
            }
        }

        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            economicCalendarCurrenciesUiModel = filterCurrenciesItems,
            economicCalendarImportanceUiModel = filterImportanceItems,
            showResetButton = needShowResetButton(),
        )
    }

    /**
     * Clearing the selection first makes needShowResetButton return false in the action below.
     */
    private fun resetAllFiltersClicked(): EconomicCalendarFilterDialogAction {
        selectedFilters.currencies.clear()
        selectedFilters.volatility.clear()
        // Every chip goes grey, whatever its previous color.
        filterCurrenciesItems = filterCurrenciesItems.map {
            val backgroundColor = R.color.grey_200
            val labelColor = R.color.grey_900
            it.copy(
                tabBackgroundColorId = backgroundColor,
                tabLabelColorId = labelColor
            )
        }
        filterImportanceItems = filterImportanceItems.map {
            val backgroundColor = R.color.grey_200
            val labelColor = R.color.grey_900
            it.copy(
                tabBackgroundColorId = backgroundColor,
                tabLabelColorId = labelColor
            )
        }
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            economicCalendarCurrenciesUiModel = filterCurrenciesItems,
            economicCalendarImportanceUiModel = filterImportanceItems,
            showResetButton = needShowResetButton(),
        )
    }

    /**
     * Only chips whose currency is in result are changed. With an empty result no chip matches and
     * the list comes back as is. For example, if the first matching chip is grey_200 with grey_900
     * text, all matches become blue_200 with blue_400 text; if it is already blue, all matches
     * turn grey.
     */
    private fun updateCurrencyItemState(result: EconomicCalendarFilterResult): List<EconomicCalendarCurrenciesUiModel> {
        val selectedItem = filterCurrenciesItems.firstOrNull {
            result.currencies.contains(it.currency)
        }
        // Colors of all matching items are toggled based on the first matching item's current colors
        selectedItem?.let { item ->
            val selectedBackgroundColor =
                if (item.tabBackgroundColorId == R.color.grey_200) {
                    R.color.blue_200
                } else {
                    R.color.grey_200
                }
            val selectedTextColor = if (item.tabLabelColorId == R.color.grey_900) {
                R.color.blue_400
            } else {
                R.color.grey_900
            }
            filterCurrenciesItems = filterCurrenciesItems.map {
                if (result.currencies.contains(it.currency)) {
                    it.copy(
                        tabBackgroundColorId = selectedBackgroundColor,
                        tabLabelColorId = selectedTextColor
                    )
                } else {
                    it
                }
            }
        }
        return filterCurrenciesItems
    }

    /**
     * Both chip lists are rebuilt before coloring, because the two state updaters read
     * filterCurrenciesItems and filterImportanceItems. The reset flag here comes from result
     * rather than selectedFilters, so a result with one currency and no levels still shows the
     * button.
     */
    private suspend fun updateEconomicCalendarEvents(result: EconomicCalendarFilterResult): EconomicCalendarFilterDialogAction {
        filterCurrenciesItems = generateEconomicCalendarCurrenciesEvent()
        filterImportanceItems = generateEconomicCalendarImportanceEvent()
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            economicCalendarCurrenciesUiModel = updateCurrencyItemState(result),
            economicCalendarImportanceUiModel = updateImportanceItemState(result),
            showResetButton = !(result.volatility.isEmpty() && result.currencies.isEmpty()),
        )
    }

    /**
     * Follows the same rule as updateCurrencyItemState, with chips matched by volatility instead
     * of currency.
     */
    private fun updateImportanceItemState(result: EconomicCalendarFilterResult): List<EconomicCalendarImportanceUiModel> {
        val selectedItem = filterImportanceItems.firstOrNull { result.volatility.contains(it.volatility) }
        // Colors of all matching items are toggled based on the first matching item's current colors
        selectedItem?.let { item ->
            val selectedBackgroundColor =
                if (item.tabBackgroundColorId == R.color.grey_200) {
                    R.color.blue_200
                } else {
                    R.color.grey_200
                }
            val selectedTextColor = if (item.tabLabelColorId == R.color.grey_900) {
                R.color.blue_400
            } else {
                R.color.grey_900
            }
            filterImportanceItems = filterImportanceItems.map {
                if (result.volatility.contains(it.volatility)) {
                    it.copy(
                        tabBackgroundColorId = selectedBackgroundColor,
                        tabLabelColorId = selectedTextColor
                    )
                } else {
                    it
                }
            }
        }
        return filterImportanceItems
    }

    /**
     * Returns the next action for the screen, or null for any action this middleware does not
     * handle.
     */
    override suspend fun effect(action: EconomicCalendarFilterDialogAction): EconomicCalendarFilterDialogAction? {
        return when (action) {
            is EconomicCalendarFilterDialogAction.OnScreenOpened -> {
                // Merging first stores the opening selection so that later chip clicks toggle
                // against it; updateEconomicCalendarEvents itself reads only the passed result.
                addSelectedItemsState(action.filterResult)
                updateEconomicCalendarEvents(action.filterResult)
            }

            is EconomicCalendarFilterDialogAction.OnItemCurrencyClicked -> {
                // The toggle must run before recoloring, because recoloring reads the updated
                // selection.
                addOrRemoveSelectedCurrencies(action.currency)
                onItemCurrenciesClicked()
            }

            is EconomicCalendarFilterDialogAction.OnItemImportanceClicked -> {
                addOrRemoveSelectedImportance(action.volatility)
                onItemImportanceClicked()
            }

            is EconomicCalendarFilterDialogAction.OnResetAllFiltersClicked -> {
                resetAllFiltersClicked()
            }

            is EconomicCalendarFilterDialogAction.OnApplyFiltersClicked -> {
                // Emits the accumulated selection as the dialog's final filter result.
                EconomicCalendarFilterDialogAction.UpdateAllFiltersResult(selectedFilters)
            }
            else -> null
        }
    }
}
