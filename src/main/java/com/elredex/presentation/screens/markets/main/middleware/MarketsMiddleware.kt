/*
 * Turns Markets screen actions into follow-up actions. On open or swipe-refresh it checks the
 * network, reads the saved economic calendar filter, loads the nearest upcoming events and maps
 * them into collapsed UI cards with localized labels and flag URLs. The mapped list is cached so
 * item clicks can toggle expansion without reloading. Separately, it remembers the latest account
 * and rebuilds the account card from it, including on socket updates that match its account
 * number.
 */
package com.elredex.presentation.screens.markets.main.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.analytics.AnalyticsEvent.ClickMarketsShowMoreButton
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.ErrorNetworkConnection
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.GetNearestUpcomingEventsFailed
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.InvokeShowMore
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnItemEventClicked
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnScreenOpened
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnShowMoreClicked
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnSwipeRefreshUsed
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateAccountCardUiData
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateAccountData
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateAccountFromSocketObserver
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateNearestUpcomingEvents
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateUpcomingNews
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import events.GetNearestUpcomingEventsUseCase
import formatting.formatBalance
import formatting.formatValue
import formatting.formatVolatility
import markets.MarketsHelper
import html.parseHtml
import html.replaceUrlSpans
import ib.JsonParser
import labels.LabelHelper
import app.extensions.NetworkUtils
import app.data.analytics.DefaultPreference
import reporting.ErrorReporter
import timber.log.Timber
import webview.GetWebViewHostUseCase

class MarketsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val marketsHelper: MarketsHelper,
    private val getNearestUpcomingEventsUseCase: GetNearestUpcomingEventsUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<MarketsAction>() {

    /**
     * Cache of the last mapped event cards; empty until a load succeeds, replaced on every load
     * and on every item click.
     */
    private var nearestMarketsUpcomingEvents: List<MarketsUpcomingEventUiModel> = listOf()
    /**
     * Last account received through UpdateAccountData; while null, no account card is produced.
     */
    var currentAccount: Account? = null

    /**
     * Returning null means no follow-up action; screen open and swipe-refresh both run the same
     * full reload.
     */
    override suspend fun effect(action: MarketsAction): MarketsAction? =
        when (action) {
            is OnScreenOpened -> getNearestUpcomingEvents()
            is OnItemEventClicked -> onItemEventClicked(action.id)
            is OnSwipeRefreshUsed -> getNearestUpcomingEvents()
            is UpdateAccountData -> {
                // Must be stored before building the card, because updateAccountCardUiData reads
                // this field rather than the action.
                currentAccount = action.model.account
                updateAccountCardUiData()
            }
            is UpdateAccountFromSocketObserver -> {
                // The card is rebuilt from the stored account, not from the socket payload;
                // updates for any other account number are ignored.
                when (currentAccount?.accountNumber == action.socketOrderModel.account) {
                    true -> updateAccountCardUiData()
                    false -> null
                }
            }
            is UpdateNearestUpcomingEvents -> updateNearestUpcomingEvents(action.upcomingEventResultList)
            is OnShowMoreClicked -> {
                // The analytics event is sent before the navigation action is returned, so each
                // click is logged once.
                sendAnalyticsEvent(ClickMarketsShowMoreButton("economic_calendar"))
                InvokeShowMore
            }
            else -> null
        }

    private suspend fun getNearestUpcomingEvents(): MarketsAction {
        // The offline check runs before preferences or the use case are touched, so nothing is
        // requested without a connection.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return ErrorNetworkConnection
        }
        val eventsFilterJson = defaultPreference.getEconomicCalendarFiltersJson()
        // Falls back to an empty filter when the stored JSON cannot be parsed
        val eventsFilter = runCatching {
            JsonParser().fromJson(EconomicCalendarFilterResult::class.java, eventsFilterJson)
        }.getOrNull()
            ?: EconomicCalendarFilterResult()
        return try {
            // Only the filter's volatility and currencies are sent; an unparsable stored filter
            // means default values are used here.
            when (val response = getNearestUpcomingEventsUseCase.execute(eventsFilter.volatility, eventsFilter.currencies)) {
                is Result.Success -> {
                    // An empty success is shown as a failure, using the error list carried by the
                    // result to build the message.
                    if (response.value.isEmpty()) {
                        GetNearestUpcomingEventsFailed(
                            marketsHelper.getErrorMessage(labelHelper, response.errors)
                        )
                    } else {
                        // Maps the events, replaces the cache and returns the UpdateUpcomingNews
                        // action.
                        updateNearestUpcomingEvents(response.value)
                    }
                }
                is Result.Failure -> {
                    GetNearestUpcomingEventsFailed(
                        marketsHelper.getErrorMessage(labelHelper, response.errors)
                    )
                }
            }
        } catch (e: Throwable) {
            // Any exception from the request or mapping is logged and reported, and the user gets
            // a generic no-data label instead of the server's errors.
            Timber.e(e)
            ErrorReporter.report(e)
            GetNearestUpcomingEventsFailed(labelHelper.getLabel("mobile.error.no_data"))
        }
    }

    private suspend fun updateNearestUpcomingEvents(upcomingEventResultList: List<UpcomingEventResult>): MarketsAction {
        // Must finish before the action is built, since the action takes the freshly assigned
        // cache field.
        generateNearestUpcomingEvents(upcomingEventResultList)
        return UpdateUpcomingNews(nearestMarketsUpcomingEvents)
    }

    private suspend fun generateNearestUpcomingEvents(upcomingEventResultList: List<UpcomingEventResult>) {
        // Labels are fetched once per load and shared by every card instead of per item.
        val actualTitle = labelHelper.getLabel("mobile.markets.actual_title")
        val consensusTitle = labelHelper.getLabel("mobile.markets.consensus_title")
        val previousTitle = labelHelper.getLabel("mobile.markets.previous_title")
        val todayLabel = labelHelper.getLabel("mobile.markets.today_label")
        val tomorrowLabel = labelHelper.getLabel("mobile.markets.tomorrow_label")
        val yesterdayLabel = labelHelper.getLabel("mobile.markets.yesterday_label")
        // Fetched once per load; when it fails an empty host is passed to every flag URL lookup.
        val mWebViewHost = getWebViewHost()

        // Missing text fields become empty strings, a missing description stays null, and every
        // card starts collapsed, so a reload discards any expanded state.
        nearestMarketsUpcomingEvents = upcomingEventResultList.map { upcomingEventResult ->
            MarketsUpcomingEventUiModel(
                id = upcomingEventResult.id.orEmpty(),
                countryIcon = marketsHelper.getCountryFlagUrl(
                    upcomingEventResult.countryCode,
                    mWebViewHost
                ),
                currency = upcomingEventResult.currency.orEmpty(),
                date = marketsHelper.formatEventTime(
                    upcomingEventResult.time.orEmpty(),
                    todayLabel,
                    tomorrowLabel,
                    yesterdayLabel
                ),
                volatility = formatVolatility(upcomingEventResult.volatility),
                actualCurrencyValue = formatValue(upcomingEventResult.actualCurrencyValue),
                consensusCurrencyValue = formatValue(upcomingEventResult.consensusCurrencyValue),
                previousCurrencyValue = formatValue(upcomingEventResult.previousCurrencyValue),
                countryCode = upcomingEventResult.countryCode.orEmpty(),
                title = upcomingEventResult.localizedEventText?.title.orEmpty(),
                description = upcomingEventResult.localizedEventText?.description?.parseHtml()
                    ?.replaceUrlSpans(),
                actualCurrencyTitle = actualTitle,
                consensusCurrencyTitle = consensusTitle,
                previousCurrencyTitle = previousTitle,
                isItemCardExpanded = false
            )
        }
    }

    // Toggles the clicked card and collapses all others
    private fun onItemEventClicked(id: String): MarketsAction {
        // Example: A is expanded and B is collapsed; clicking B gives A collapsed and B expanded,
        // and clicking B again collapses both. An unknown id collapses every card.
        val uiItemsList = nearestMarketsUpcomingEvents.map { item ->
            if (item.id == id) {
                item.copy(isItemCardExpanded = !item.isItemCardExpanded)
            } else {
                item.copy(isItemCardExpanded = false)
            }
        }
        // Saved so the next click toggles from this state rather than from the originally loaded
        // list.
        nearestMarketsUpcomingEvents = uiItemsList
        return UpdateUpcomingNews(uiItemsList)
    }

    private suspend fun getWebViewHost(): String {
        // Errors never propagate: a failed result and a thrown exception both give an empty
        // string.
        return try {
            when (val response = getWebViewHostUseCase.execute()) {
                is Result.Success -> response.value
                is Result.Failure -> {
                    return ""
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            return ""
        }
    }

    private fun updateAccountCardUiData(): MarketsAction? {
        // Without a stored account there is nothing to show, so no action is emitted.
        val account = currentAccount ?: return null
        // Example: account number 123 is shown as "#123", and the platform text is uppercased.
        return UpdateAccountCardUiData(
            MarketsAccountCardUiModel(
                accountNumber = "#${account.accountNumber}",
                accountServerType = account.getCorrectServerType(),
                accountPlatform = account.platform.uppercase(),
                accountBalance = (account.equity ?: account.balance).formatBalance(account.currency),
                accountType = account.getCorrectAccountType(),
                needShowPlatform = !account.isWallet,
                needShowInfo = !account.isWallet,
                serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
                serverTypeTextColor = account.getServerTypeTextColor()
            )
        )
    }
}
