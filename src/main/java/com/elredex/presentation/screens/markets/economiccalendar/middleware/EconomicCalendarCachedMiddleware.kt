/*
 * When the screen-opened action arrives, reads the saved economic calendar filter from
 * preferences, parses it and asks the cached-events repository for events that match its
 * volatility and currencies. A successful result becomes an action that updates the first events.
 * Any other result or a thrown exception yields no action; exceptions are logged and reported
 * first.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import ib.JsonParser
import app.data.analytics.DefaultPreference
import reporting.ErrorReporter
import timber.log.Timber
import usecase.GetCachedEconomicCalendarEventsUseCase

class EconomicCalendarCachedMiddleware(
    private val context: Context,
    private val getCachedEconomicCalendarEventsUseCase: GetCachedEconomicCalendarEventsUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<EconomicCalendarAction>() {

    private suspend fun getCachedEconomicCalendarEvents(): EconomicCalendarAction? {
        val filterJson = defaultPreference.getEconomicCalendarFiltersJson()
        // A missing or unreadable saved filter falls back to the default one
        val economicCalendarFilterResult = try {
            JsonParser().fromJson(EconomicCalendarFilterResult::class.java, filterJson) ?: EconomicCalendarFilterResult()
        } catch (ignored: Throwable) {
            EconomicCalendarFilterResult()
        }
        return try {
            // A non-success Result is dropped without logging, unlike an exception, and produces a
            // null action.
            val result = getCachedEconomicCalendarEventsUseCase.repository.filterEvents(
                economicCalendarFilterResult.volatility,
                economicCalendarFilterResult.currencies
            )
            when (result) {
                is Result.Success -> EconomicCalendarAction.UpdateFirstEconomicCalendarEvents(result.value)
                else -> null
            }
        } catch (throwable: Throwable) {
            // An exception from the repository is both logged and sent to the error reporter
            // before the method returns null.
            Timber.e(throwable)
            ErrorReporter.report(throwable)
            null
        }
    }

    /**
     * Only OnScreenOpened triggers the cache read; every other action returns null here.
     */
    override suspend fun effect(action: EconomicCalendarAction) =
        when (action) {
            is EconomicCalendarAction.OnScreenOpened -> getCachedEconomicCalendarEvents()
            else -> null
        }
}
