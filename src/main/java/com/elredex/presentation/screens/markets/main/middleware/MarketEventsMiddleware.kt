/*
 * Fetches the nearest upcoming economic events when a network-error or fetch-failed action
 * arrives, and turns the outcome into another MarketsAction. The isPeriodicUpdateRunning flag is
 * set before any work starts and cleared on every exit path of getNearestUpcomingEvents, so
 * triggers that arrive during a run are ignored. Before fetching, the saved calendar filter is
 * compared with a filter holding only high volatility. If they match, the run waits 8 seconds;
 * otherwise that filter is written to preferences.
 */
package com.elredex.presentation.screens.markets.main.middleware

import android.content.Context
import app.extensions.NetworkUtils
import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import delay.DelayUseCase
import ib.JsonParser
import labels.LabelHelper
import markets.MarketsHelper
import app.repository.RepositoryContainer
import app.data.analytics.DefaultPreference
import helpers.BooleanUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MarketEventsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getNearestUpcomingEventsUseCase: RepositoryContainer,
    private val delayUseCase: DelayUseCase,
    private val marketsHelper: MarketsHelper,
    private val defaultPreference: DefaultPreference,
) : Middleware<MarketsAction>() {

    /**
     * While this is true, effect returns null for new triggers. It stays true until
     * getNearestUpcomingEvents has chosen its result.
     */
    var isPeriodicUpdateRunning = false

    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            MarketsAction.ErrorNetworkConnection -> getNearestUpcomingEventsIfNeed()
            is MarketsAction.GetNearestUpcomingEventsFailed -> getNearestUpcomingEventsIfNeed()
            else -> null
        }
    }

    private suspend fun getNearestUpcomingEventsIfNeed(): MarketsAction? {
        return if (isPeriodicUpdateRunning) {
            return null
        } else {
            isPeriodicUpdateRunning = true

            // wait before refreshing when the saved filter is the high-volatility one, otherwise store that filter
            val filterResult = EconomicCalendarFilterResult(volatility = mutableListOf(ImportanceLevel.HIGH.volatility))
            val filterResultJson = BooleanUtils.toJson(filterResult)

            // The check compares raw JSON strings, so only an exact textual match triggers the
            // wait. For example, a saved filter that also lists currencies differs and gets
            // overwritten.
            if (defaultPreference.getEconomicCalendarFiltersJson() == filterResultJson) {
                val delay = TimeUnit.SECONDS.toMillis(8)
                delayUseCase.execute(delay)
            } else {
                this.defaultPreference.setEconomicCalendarFiltersJson(filterResultJson)
            }

            // After the else branch, the saved filter equals the high-only one, so the next
            // trigger takes the delay path.
            getNearestUpcomingEvents()
        }
    }

    private suspend fun getNearestUpcomingEvents(): MarketsAction {
        return if (NetworkUtils.isNetworkAvailable(context)) {
            // If parsing throws or returns null, a default EconomicCalendarFilterResult is used
            // and the fetch still runs.
            val filter = defaultPreference.getEconomicCalendarFiltersJson().let { savedJsonFIlter ->
                kotlin.runCatching {
                    JsonParser().fromJson<EconomicCalendarFilterResult>(EconomicCalendarFilterResult::class.java, savedJsonFIlter)
                }.getOrNull() ?: EconomicCalendarFilterResult()
            }

            try {
                when (val nearestUpcomingEventsResult =
                    getNearestUpcomingEventsUseCase.repository.getNearestUpcomingEvents(filter.volatility, filter.currencies)) {
                    is Result.Success -> {
                        // An empty successful list is treated like a failure, and the result's
                        // errors are turned into the failure message.
                        if (nearestUpcomingEventsResult.value.isEmpty()) {
                            isPeriodicUpdateRunning = false
                            MarketsAction.GetNearestUpcomingEventsFailed(
                                marketsHelper.getErrorMessage(labelHelper, nearestUpcomingEventsResult.errors)
                            )
                        } else {
                            isPeriodicUpdateRunning = false
                            MarketsAction.UpdateNearestUpcomingEvents(nearestUpcomingEventsResult.value)
                        }
                    }

                    is Result.Failure -> {
                        isPeriodicUpdateRunning = false
                        MarketsAction.GetNearestUpcomingEventsFailed(
                            marketsHelper.getErrorMessage(labelHelper, nearestUpcomingEventsResult.errors)
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any exception from the repository becomes the generic "no data" label after it
                // is logged and reported.
                Timber.e(e)
                ErrorReporter.report(e)
                isPeriodicUpdateRunning = false
                MarketsAction.GetNearestUpcomingEventsFailed(
                    labelHelper.getLabel("mobile.error.no_data")
                )
            }
        } else {
            // No fetch is attempted without network. The flag is still cleared, so a later
            // ErrorNetworkConnection trigger is not ignored.
            isPeriodicUpdateRunning = false
            MarketsAction.ErrorNetworkConnection
        }
    }
}
