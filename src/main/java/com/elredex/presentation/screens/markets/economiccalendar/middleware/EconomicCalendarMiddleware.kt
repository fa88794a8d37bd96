/*
 * Turns economic calendar screen actions into follow-up actions. It loads the first page of events
 * and appends later pages when the list is scrolled to the end. It narrows the events by the
 * selected currency and volatility filters, then builds a list of date dividers and event cards
 * for display. The loaded events, the current display list, the expanded card id and the paging
 * flags are kept across calls. Every rebuild runs in the same order: filter
 * `allEconomicCalendarEvents`, build dated items in `modifyEconomicCalendarEventsByDate`, then
 * wrap them in an update action with the filter icon.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import android.content.Context
import android.text.format.DateUtils
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.CurrencyType
import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.justmarkets.R
import dates.DateFormats
import app.errors.ApiException
import dates.parseDate
import app.util.toJson
import formatting.formatValue
import formatting.volatilityStars
import ib.JsonParser
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import labels.LabelHelper
import markets.MarketsHelper
import app.extensions.NetworkUtils
import app.data.analytics.DefaultPreference
import reporting.report
import app.text.AppTextUtils
import timber.log.Timber
import app.repository.RepositoryBinding
import app.repository.RepositoryCarrier
import app.repository.RepositoryRef
import webview.GetWebViewHostUseCase
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds state across actions, so one instance must serve the whole screen session. Most outcomes
 * come back as a returned action; a null return means the screen gets no update.
 */
class EconomicCalendarMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val marketsHelper: MarketsHelper,
    private val getEconomicCalendarEventsUseCase: RepositoryRef,
    private val getMoreEconomicCalendarEventsUseCase: RepositoryCarrier,
    private val getMoreEconomicCalendarForFilterEventsUseCase: RepositoryBinding,
    private val defaultPreference: DefaultPreference,
) : Middleware<EconomicCalendarAction>() {
    /**
     * Three separate mutexes guard refresh, list building and filtering. A refresh holds
     * `refreshItemMutex` while it takes the other two in turn. Kotlin's Mutex cannot be
     * re-entered, so no guarded block may call back into code that takes its own lock.
     */
    private val refreshItemMutex = Mutex()
    private val modifyItemMutex = Mutex()
    private val filterItemMutex = Mutex()

    /**
     * Id of the card that rebuilt lists show expanded. It is cleared when new filters are applied
     * online.
     */
    var expandedCardId: String = ""
    /**
     * Set to true when the repository reports the last page, on an API failure, or on any thrown
     * error. When true, it stops scroll paging and the filter top-up loops.
     */
    var isAllPagesEconomicCalendarLoaded: Boolean = false
    /**
     * Blocks a second scroll-triggered page load while a request is in flight. Every success,
     * failure and catch path resets it to false.
     */
    var isEconomicCalendarEventsLoading: Boolean = false
    private var allSelectedFilters = EconomicCalendarFilterResult()

    /**
     * Last list that was built, kept so `onItemEventClicked` can toggle a card without rebuilding
     * from events.
     */
    private var currentEconomicCalendarEventsUi = emptyList<DisplayableEconomicCalendarEvents>()

    /**
     * Unfiltered cache of every loaded event. A first-page refresh replaces it, and each scroll
     * page is appended to it. Filtering always starts from this list.
     */
    private val allEconomicCalendarEvents = CopyOnWriteArrayList<UpcomingEventResult>()

    override suspend fun effect(action: EconomicCalendarAction): EconomicCalendarAction? = when (action) {
        is EconomicCalendarAction.OnScreenOpened -> {
            // Restores the filters saved on an earlier visit before the first load, so the first
            // page is already filtered.
            val savedFilters = defaultPreference.getEconomicCalendarFiltersJson()

            // Reading fails when the saved JSON is empty or malformed. `getOrNull` then keeps the
            // default empty filters instead of throwing.
            runCatching {
                JsonParser().fromJson(
                    EconomicCalendarFilterResult::class.java,
                    savedFilters,
                )
            }.getOrNull()?.let {
                allSelectedFilters = it
            }

            getFirstEconomicCalendarEvents()
        }

        is EconomicCalendarAction.UpdateFirstEconomicCalendarEvents -> refreshEconomicCalendarEvents(
            economicCalendarEventResult = action.economicCalendarEventResult,
        )

        is EconomicCalendarAction.OnSwipeRefreshUsed -> getFirstEconomicCalendarEvents()

        is EconomicCalendarAction.OnScrolledToEnd -> {
            // Both flags must be clear before paging. Without the loading check, a fast scroll
            // could start duplicate page requests.
            if (!isAllPagesEconomicCalendarLoaded && !isEconomicCalendarEventsLoading) {
                getMoreEvents()
            } else {
                null
            }
        }

        is EconomicCalendarAction.OnItemEventClicked -> onItemEventClicked(action.id)

        is EconomicCalendarAction.OnNewFiltersSelected -> {
            // Stored before anything else, because the filter and icon helpers read
            // `allSelectedFilters` rather than the action.
            allSelectedFilters = action.selectedFilters

            // An empty selection goes through `resetFilters`, which clears the saved JSON and
            // reloads the first page instead of filtering the cache.
            if (allSelectedFilters.isEmpty()) {
                resetFilters()
            } else {
                // Cleared so the top-up loops in `getFilteredEconomicCalendarEvents` may fetch
                // more pages for the new filters.
                isAllPagesEconomicCalendarLoaded = false
                defaultPreference.setEconomicCalendarFiltersJson(
                    toJson(action.selectedFilters),
                )
                updateEventsByFilters()
            }
        }
        is EconomicCalendarAction.OnFiltersIconClicked -> EconomicCalendarAction.ShowFiltersDialog(
            filters = allSelectedFilters,
        )
        is EconomicCalendarAction.OnResetAllFiltersClicked -> resetFilters()

        else -> null
    }

    /**
     * Picks the divider text by checking in order: past, today, tomorrow, then a formatted date. A
     * past event from earlier today therefore gets the past label.
     */
    private fun getDividerDateLabel(
        date: Date?,
        pastLabel: String,
        todayLabel: String,
        tomorrowLabel: String,
    ) : String {
        if(date == null) {
            return ""
        }

        val currentTime = System.currentTimeMillis()
        val eventDate = date.time

        val isPastEvent = eventDate < currentTime

        val isToday = DateUtils.isToday(eventDate)
        // Moving the event back one day and asking whether that is today detects tomorrow. For
        // example, an event at 10:00 tomorrow becomes 10:00 today, so the tomorrow label is used.
        val isTomorrow = DateUtils.isToday(eventDate - DateUtils.DAY_IN_MILLIS)

        return if (isPastEvent) {
            pastLabel
        } else if (isToday) {
            todayLabel
        } else if (isTomorrow) {
            tomorrowLabel
        } else {
            DateFormats.DATE_FORMAT_DD_MMMM_YYYY.format(date)
        }
    }

    /**
     * With no currency selected, the input list is returned unchanged.
     */
    private fun getEventsFilteredByCurrency(
        eventsForFilter: List<UpcomingEventResult>,
    ) : List<UpcomingEventResult> = if (allSelectedFilters.currencies.isNotEmpty()) {
        val filteredEvents = mutableListOf<UpcomingEventResult>()

        // When the "Other" code is selected, an event is dropped only if its currency is a named
        // filter currency that was not selected. For example, with named currencies USD, EUR and
        // GBP and a selection of {EUR, Other}, USD is dropped, while EUR and any unlisted currency
        // such as JPY are kept.
        if (allSelectedFilters.currencies.contains(CurrencyType.Other.code)) {
            eventsForFilter.forEach { eventResult ->
                val otherCurrencies = CurrencyType.ECONOMIC_CALENDAR_FILTER_CURRENCIES.filterNot {
                    allSelectedFilters.currencies.contains(it)
                }

                if (!otherCurrencies.contains(eventResult.currency)) {
                    filteredEvents.add(eventResult)
                }
            }
        } else {
            // Without "Other", an event is kept only when its currency exactly matches a selected
            // code.
            eventsForFilter.forEach { eventResult ->
                if (allSelectedFilters.currencies.contains(eventResult.currency)) {
                    filteredEvents.add(eventResult)
                }
            }
        }

        filteredEvents
    } else {
        eventsForFilter
    }

    /**
     * Keeps events whose volatility value is among the selected ones. An empty selection keeps
     * everything.
     */
    private fun getEventsFilteredByVolatility(
        eventsForFilter: List<UpcomingEventResult>,
    ) : List<UpcomingEventResult> = if (allSelectedFilters.volatility.isNotEmpty()) {
        val filteredEvents = mutableListOf<UpcomingEventResult>()

        eventsForFilter.forEach { eventResult ->
            if (allSelectedFilters.volatility.contains(eventResult.volatility)) {
                filteredEvents.add(eventResult)
            }
        }

        filteredEvents
    } else {
        eventsForFilter
    }

    /**
     * Shows the selected filter icon whenever any filter is set. Every update action carries this
     * icon so the toolbar stays in step with the filters.
     */
    private fun getFilterIconDrawableId() : Int =
        if (allSelectedFilters.isEmpty()) {
            R.drawable.ic_filter
        } else {
            R.drawable.ic_filter_selected
        }

    /**
     * Currency filtering runs first, then volatility filtering. When online and fewer than 15
     * events survive, more pages are fetched until that count is reached or no pages remain.
     */
    private suspend fun getFilteredEconomicCalendarEvents(
        eventsForFilter: List<UpcomingEventResult>,
    ) : List<UpcomingEventResult> = filterItemMutex.withLock {
        if (allSelectedFilters.isEmpty()) {
            eventsForFilter
        } else {
            val currencyFilteredEventsForFirstLaunch =
                getEventsFilteredByCurrency(
                    eventsForFilter = eventsForFilter,
                ).toMutableList()

            // Offline, no pages can be fetched, so the cached events are only filtered.
            if (NetworkUtils.isNetworkAvailable(context = context)) {
                // Keep loading pages until at least 15 filtered events are collected or no pages are left
                while (currencyFilteredEventsForFirstLaunch.size < 15 && !isAllPagesEconomicCalendarLoaded) {

                    // A null result means the page request failed or the network dropped. Breaking
                    // here stops the loop even if the paging flag is still false. Pages fetched
                    // here go only into this local list, not into `allEconomicCalendarEvents`.
                    getMoreEventsForFilter()?.let {
                        currencyFilteredEventsForFirstLaunch.addAll(
                            getEventsFilteredByCurrency(
                                eventsForFilter = it,
                            ),
                        )
                    } ?: break
                }

                // Volatility filtering can shrink the list below 15 again, so a second loop tops
                // it up.
                val volatilityFilteredEventsForFirstLaunch =
                    getEventsFilteredByVolatility(
                        eventsForFilter = currencyFilteredEventsForFirstLaunch
                    ).toMutableList()

                while (volatilityFilteredEventsForFirstLaunch.size < 15 && !isAllPagesEconomicCalendarLoaded) {
                    // New pages have not passed either filter yet, so they go through both,
                    // currency first.
                    getMoreEventsForFilter()?.let {
                        volatilityFilteredEventsForFirstLaunch.addAll(
                            getEventsFilteredByVolatility(
                                eventsForFilter = getEventsFilteredByCurrency(
                                    eventsForFilter = it,
                                ),
                            ),
                        )
                    } ?: break
                }

                volatilityFilteredEventsForFirstLaunch
            } else {
                getEventsFilteredByVolatility(
                    eventsForFilter = currencyFilteredEventsForFirstLaunch
                )
            }
        }
    }

    /**
     * Offline, no request is made and the network error action for the first page is returned.
     */
    private suspend fun getFirstEconomicCalendarEvents() : EconomicCalendarAction? = if (NetworkUtils.isNetworkAvailable(context = context)) {
        isEconomicCalendarEventsLoading = true

        try {
            // Success replaces the whole cache through `refreshEconomicCalendarEvents`, so a swipe
            // refresh drops any pages loaded before.
            when (val result = getEconomicCalendarEventsUseCase.repository.getFirstEconomicCalendarEvents()) {
                is Result.Success -> {
                    isEconomicCalendarEventsLoading = false

                    refreshEconomicCalendarEvents(result.value)
                }
                is Result.Failure -> {
                    isEconomicCalendarEventsLoading = false

                    // An API failure ends paging and returns null, so the screen gets no error.
                    // Other failures produce an error message built from the result's errors.
                    if (result.exception is ApiException) {
                        isAllPagesEconomicCalendarLoaded = true

                        null
                    } else {
                        EconomicCalendarAction.GetEconomicCalendarEventsFailed(
                            errorMessage = marketsHelper.getErrorMessage(
                                labelHelper = labelHelper,
                                errors = result.errors,
                            ),
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            // Thrown errors are logged and reported, and paging is stopped so later scrolls do not
            // retry.
            Timber.e(ex)
            ex.report()

            isEconomicCalendarEventsLoading = false
            isAllPagesEconomicCalendarLoaded = true

            EconomicCalendarAction.GetEconomicCalendarEventsFailed(
                errorMessage = labelHelper.getLabel("mobile.error.no_data"),
            )
        }
    } else {
        EconomicCalendarAction.ErrorNetworkForFirstEvents
    }

    private suspend fun getMoreEvents() : EconomicCalendarAction? {
        // Offline, the cached events are re-filtered and rebuilt with a network error banner
        // instead of requesting a page. The filter step checks the network itself, so it does no
        // fetching here either.
        if (!NetworkUtils.isNetworkAvailable(context = context)) {
            return EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet(
                displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(
                    upcomingEvents = getFilteredEconomicCalendarEvents(
                        eventsForFilter = allEconomicCalendarEvents,
                    ),
                ),
                filterIconDrawableId = getFilterIconDrawableId(),
                icon = R.drawable.ic_network_error,
                infoMessage = labelHelper.getLabel("mobile.error.network"),
                isUpdatePosition = false,
            )
        }

        isEconomicCalendarEventsLoading = true

        try {
            // Success appends the page to the cache and rebuilds the list; see
            // `updateEconomicCalendarEvents`.
            val result = getMoreEconomicCalendarEventsUseCase.repository.getMoreEconomicCalendarEvents(false)

            return when (result) {
                is Result.Success -> {
                    isEconomicCalendarEventsLoading = false

                    updateEconomicCalendarEvents(
                        result = result.value,
                        isFilterUpdate = false,
                    )
                }
                is Result.Failure -> {
                    isEconomicCalendarEventsLoading = false

                    // Same failure split as the first page, but the other failures use `ShowError`
                    // instead of the first-page failure action.
                    if (result.exception is ApiException) {
                        isAllPagesEconomicCalendarLoaded = true

                        null
                    } else {
                        EconomicCalendarAction.ShowError(
                            errorMessage = marketsHelper.getErrorMessage(
                                labelHelper = labelHelper,
                                errors = result.errors,
                            ),
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            ex.report()

            isEconomicCalendarEventsLoading = false
            isAllPagesEconomicCalendarLoaded = true

            return EconomicCalendarAction.ShowError(
                errorMessage = labelHelper.getLabel("mobile.error.no_data"),
            )
        }
    }

    /**
     * Returns the next page for the filter top-up loops. The paging flag is updated from the
     * result. Null is returned offline, on failure or on a thrown error, and the last two also
     * mark all pages loaded so the loops end.
     */
    private suspend fun getMoreEventsForFilter() : List<UpcomingEventResult>? {
        if (NetworkUtils.isNetworkAvailable(context = context)) {
            isEconomicCalendarEventsLoading = true

            try {
                val result = getMoreEconomicCalendarForFilterEventsUseCase.repository.getMoreEconomicCalendarEvents(true)

                when (result) {
                    is Result.Success -> {
                        isEconomicCalendarEventsLoading = false
                        isAllPagesEconomicCalendarLoaded =
                            result.value.isAllEconomicCalendarEvents

                        return result.value.economicCalendarEvents
                    }
                    is Result.Failure -> {
                        isEconomicCalendarEventsLoading = false
                        isAllPagesEconomicCalendarLoaded = true
                    }
                }
            } catch (ex: Throwable) {
                Timber.e(ex)
                ex.report()

                isEconomicCalendarEventsLoading = false
                isAllPagesEconomicCalendarLoaded = true
            }
        }

        return null
    }

    /**
     * Failures and thrown errors give an empty host instead of propagating, so building the list
     * never fails because of the host lookup.
     */
    private suspend fun getWebViewHost(): String = try {
        when (val webViewHost = getWebViewHostUseCase.execute()) {
            is Result.Success -> webViewHost.value
            is Result.Failure -> {
                ""
            }
        }
    } catch (ex: Throwable) {
        Timber.e(ex)
        ex.report()

        ""
    }

    /**
     * The card is expanded when its id equals `expandedCardId`. That is how an expansion survives
     * a full rebuild after paging or refreshing.
     */
    private fun mapEconomicCalendarEventToUiModel(
        event: UpcomingEventResult,
        webViewHost: String,
        actualTitle: String,
        consensusTitle: String,
        previousTitle: String,
        todayLabel: String,
        tomorrowLabel: String,
        yesterdayLabel: String,
    ) = EconomicCalendarEventItemUiModel(
        id = event.id.orEmpty(),
        countryIcon = marketsHelper.getCountryName(
            countryCode = event.countryCode,
            webViewHost = webViewHost,
        ),
        currency = event.currency.orEmpty(),
        date = marketsHelper.formatTime(
            time = event.time.orEmpty(),
            todayLabel = todayLabel,
            tomorrowLabel = tomorrowLabel,
            yesterdayLabel = yesterdayLabel,
        ),
        volatility = event.volatility.volatilityStars(),
        actualCurrencyValue = event.actualCurrencyValue.formatValue(),
        consensusCurrencyValue = event.consensusCurrencyValue.formatValue(),
        previousCurrencyValue = event.previousCurrencyValue.formatValue(),
        countryCode = event.countryCode.orEmpty(),
        title = event.localizedEventText?.title.orEmpty(),
        description = event.localizedEventText?.description?.let { html ->
            val spanned = AppTextUtils.parseHtml(
                text = html,
            )

            // The description HTML is parsed, then its URL spans are replaced. A missing
            // description stays null instead of becoming empty text.
            AppTextUtils.replaceUrlSpans(
                spanned = spanned,
            )
        },
        actualCurrencyTitle = actualTitle,
        consensusCurrencyTitle = consensusTitle,
        previousCurrencyTitle = previousTitle,
        isItemCardExpanded = event.id == expandedCardId,
    )

    /**
     * Builds the display list and saves it as `currentEconomicCalendarEventsUi`. Dividers come
     * from the input order, so callers must pass events already sorted by time.
     */
    private suspend fun modifyEconomicCalendarEventsByDate(upcomingEvents: List<UpcomingEventResult>) = modifyItemMutex.withLock {
        val modifiedList = mutableListOf<DisplayableEconomicCalendarEvents>()
        var initDividerDateToAddFlag = true
        var divideDate = ""

        // Labels and the web view host are looked up once per rebuild and not once per event.
        val actualTitle = labelHelper.getLabel("mobile.markets.act_title")
        val consensusTitle = labelHelper.getLabel("mobile.markets.cons_title")
        val previousTitle = labelHelper.getLabel("mobile.markets.prev_title")
        val webViewHost = getWebViewHost()
        val pastLabel = labelHelper.getLabel("mobile.markets.past_label")
        val todayLabel = labelHelper.getLabel("mobile.markets.today_label")
        val tomorrowLabel = labelHelper.getLabel("mobile.markets.tomorrow_label")

        val yesterdayLabel = labelHelper.getLabel("mobile.markets.yesterday_label")

        // Taken once so every event in this rebuild is compared against the same moment.
        val currentTime = System.currentTimeMillis()

        modifiedList.clear()

        // `toSet` drops equal events that may come in through appended pages. It keeps the
        // first-seen order, which the divider logic relies on.
        upcomingEvents.toSet().forEach { eventResult ->
            val time = eventResult.time

            // Events with a null or blank time are left out entirely, including their card.
            if (!time.isNullOrBlank()) {
                val parsedDate = time.parseDate()

                // Past events share a single divider, upcoming events get one per day
                parsedDate?.let {
                    // The day key decides when a new upcoming-day divider starts. An unparseable
                    // time adds no divider, but the event card is still added below.
                    val datePart = DateFormats.DATE_FORMAT_BY_DAY.format(parsedDate)
                    val isPastEvent = parsedDate.time < currentTime

                    // Only the first past event adds a divider. For example, events at yesterday
                    // 10:00, today 09:00 (past), today 18:00 and tomorrow 08:00 give: past
                    // divider, card, card, today divider, card, tomorrow divider, card.
                    if (isPastEvent && initDividerDateToAddFlag) {
                        initDividerDateToAddFlag = false

                        modifiedList.add(
                            EconomicCalendarDateItemUiModel(
                                dateName = getDividerDateLabel(
                                    date = parsedDate,
                                    pastLabel = pastLabel,
                                    todayLabel = todayLabel,
                                    tomorrowLabel = tomorrowLabel,
                                )
                            )
                        )
                    } else if (divideDate != datePart && !isPastEvent) {
                        // Recording the day makes later events on the same day reuse this divider.
                        divideDate = datePart

                        modifiedList.add(
                            EconomicCalendarDateItemUiModel(
                                dateName = getDividerDateLabel(
                                    date = parsedDate,
                                    pastLabel = pastLabel,
                                    todayLabel = todayLabel,
                                    tomorrowLabel = tomorrowLabel,
                                )
                            )
                        )
                    }
                }

                // The card goes after any divider added for it in this pass.
                modifiedList.add(
                    element = mapEconomicCalendarEventToUiModel(
                        event = eventResult,
                        webViewHost = webViewHost,
                        actualTitle = actualTitle,
                        consensusTitle = consensusTitle,
                        previousTitle = previousTitle,
                        todayLabel = todayLabel,
                        tomorrowLabel = tomorrowLabel,
                        yesterdayLabel = yesterdayLabel,
                    ),
                )
            }
        }

        currentEconomicCalendarEventsUi = modifiedList

        modifiedList
    }

    /**
     * Toggles one card: the clicked card flips, and every other card collapses. With A expanded,
     * clicking B gives A collapsed and B expanded; clicking B again collapses B.
     */
    private fun onItemEventClicked(
        clickedId: String,
    ): EconomicCalendarAction {
        // `expandedCardId` keeps the clicked id even when this click collapses the card, and
        // `mapEconomicCalendarEventToUiModel` reads it on the next rebuild.
        expandedCardId = clickedId

        // Works on the last built list, so no refiltering or label lookup is needed.
        currentEconomicCalendarEventsUi = currentEconomicCalendarEventsUi.map { element ->
            if (element is EconomicCalendarEventItemUiModel) {
                element.copy(
                    isItemCardExpanded = (element.id == clickedId) && !element.isItemCardExpanded,
                )
            } else {
                element
            }
        }

        return EconomicCalendarAction.UpdateEconomicCalendarEvents(
            displayableEconomicCalendarEvents = currentEconomicCalendarEventsUi,
            filterIconDrawableId = getFilterIconDrawableId(),
            isUpdatePosition = false,
        )
    }

    /**
     * Replaces the cache with a fresh first page, then rebuilds. Callers are both the first load
     * and the `UpdateFirstEconomicCalendarEvents` action.
     */
    private suspend fun refreshEconomicCalendarEvents(
        economicCalendarEventResult: EconomicCalendarEventResult,
    ) : EconomicCalendarAction = refreshItemMutex.withLock {
        // Taken from the new page, so a refresh can re-enable paging after an earlier failure.
        isAllPagesEconomicCalendarLoaded = economicCalendarEventResult.isAllEconomicCalendarEvents

        allEconomicCalendarEvents.clear()
        allEconomicCalendarEvents.addAll(economicCalendarEventResult.economicCalendarEvents)

        // An empty first page returns the loading state instead of an empty list.
        if (allEconomicCalendarEvents.isEmpty()) {
            EconomicCalendarAction.ShowLoading(filterIconResourceId = getFilterIconDrawableId())
        } else {
            EconomicCalendarAction.UpdateEconomicCalendarEvents(
                displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(
                    upcomingEvents = getFilteredEconomicCalendarEvents(
                        eventsForFilter = allEconomicCalendarEvents,
                    ),
                ),
                filterIconDrawableId = getFilterIconDrawableId(),
                isUpdatePosition = false,
            )
        }
    }

    /**
     * Resets the paging flag and saves an empty filter string before reloading, so the next screen
     * open starts unfiltered.
     */
    private suspend fun resetFilters() : EconomicCalendarAction? {
        isAllPagesEconomicCalendarLoaded = false
        allSelectedFilters.clear()
        defaultPreference.setEconomicCalendarFiltersJson(
            "",
        )

        return getFirstEconomicCalendarEvents()
    }

    /**
     * Appends one page to the cache, then re-filters the whole cache, so earlier pages are
     * filtered again as well. Its only caller here passes false, so the list position is not
     * updated.
     */
    private suspend fun updateEconomicCalendarEvents(
        result: EconomicCalendarEventResult,
        isFilterUpdate: Boolean,
    ) : EconomicCalendarAction {
        isAllPagesEconomicCalendarLoaded = result.isAllEconomicCalendarEvents
        allEconomicCalendarEvents.addAll(result.economicCalendarEvents)

        return EconomicCalendarAction.UpdateEconomicCalendarEvents(
            displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(
                upcomingEvents = getFilteredEconomicCalendarEvents(
                    eventsForFilter = allEconomicCalendarEvents,
                ),
            ),
            filterIconDrawableId = getFilterIconDrawableId(),
            isUpdatePosition = isFilterUpdate,
        )
    }

    /**
     * Filters the cache before the network check, so online this may fetch extra pages through the
     * top-up loops.
     */
    private suspend fun updateEventsByFilters() : EconomicCalendarAction {
        val eventsByFilters = getFilteredEconomicCalendarEvents(
            eventsForFilter = allEconomicCalendarEvents,
        )

        return if (NetworkUtils.isNetworkAvailable(context = context)) {
            // Collapses any expanded card, since it may no longer be in the filtered list.
            expandedCardId = ""

            val filterIconId = getFilterIconDrawableId()

            // No matching events gives the empty-result state with the filter icon, instead of an
            // empty list.
            if (eventsByFilters.isEmpty()) {
                EconomicCalendarAction.ShowStab(
                    filterIconResourceId = getFilterIconDrawableId(),
                )
            } else {
                // `isUpdatePosition` is true here, unlike the paging and refresh paths.
                EconomicCalendarAction.UpdateEconomicCalendarEvents(
                    displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(
                        upcomingEvents = eventsByFilters,
                    ),
                    filterIconDrawableId = filterIconId,
                    isUpdatePosition = true,
                )
            }
        } else {
            // Offline, whatever cached events match are shown with the network error banner, even
            // when that list is empty.
            EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet(
                displayableEconomicCalendarEvents = modifyEconomicCalendarEventsByDate(
                    upcomingEvents = eventsByFilters,
                ),
                filterIconDrawableId = getFilterIconDrawableId(),
                icon = R.drawable.ic_network_error,
                infoMessage = labelHelper.getLabel("mobile.error.network"),
                isUpdatePosition = true,
            )
        }
    }
}
