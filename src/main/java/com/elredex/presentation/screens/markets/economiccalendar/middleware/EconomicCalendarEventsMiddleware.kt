/*
 * Retries loading the first economic calendar events after a failure. Each retry waits eight
 * seconds, checks connectivity and then calls the repository. With no network it returns
 * ErrorNetworkForFirstEvents. A Failure result or a thrown exception returns
 * GetEconomicCalendarEventsFailed. Success returns UpdateFirstEconomicCalendarEvents. Both failure
 * outcomes are actions that effect answers with another retry, so retries continue until a load
 * succeeds.
 */
package com.elredex.presentation.screens.markets.economiccalendar.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import delay.DelayUseCase
import labels.LabelHelper
import markets.MarketsHelper
import app.extensions.NetworkUtils
import reporting.ErrorReporter
import timber.log.Timber
import usecase.GetEconomicCalendarEventsUseCase
import java.util.concurrent.TimeUnit

class EconomicCalendarEventsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val delayUseCase: DelayUseCase,
    private val marketsHelper: MarketsHelper,
    private val getEconomicCalendarEventsUseCase: GetEconomicCalendarEventsUseCase
) : Middleware<EconomicCalendarAction>() {

    private suspend fun getFirstEconomicCalendarEvents(): EconomicCalendarAction? {
        // Pause before retrying the request
        delayUseCase.delay(TimeUnit.SECONDS.toMillis(8L))
        // Connectivity is checked after the delay, so it reflects the network state at retry time.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return EconomicCalendarAction.ErrorNetworkForFirstEvents
        }
        return try {
            val result = getEconomicCalendarEventsUseCase.repository.getFirstEconomicCalendarEvents()
            when (result) {
                is Result.Success -> EconomicCalendarAction.UpdateFirstEconomicCalendarEvents(result.value)
                is Result.Failure -> {
                    // Repository errors are turned into a display message by the markets helper
                    // using the label helper.
                    val errorMessage = marketsHelper.getErrorMessage(labelHelper, result.errors)
                    EconomicCalendarAction.GetEconomicCalendarEventsFailed(errorMessage)
                }
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            ErrorReporter.report(throwable)
            // An unexpected exception falls back to the fixed no-data label instead of repository
            // errors.
            EconomicCalendarAction.GetEconomicCalendarEventsFailed(labelHelper.getLabel("mobile.error.no_data"))
        }
    }

    /**
     * Only the two failure actions start a retry; the first load itself is not triggered from
     * here.
     */
    override suspend fun effect(action: EconomicCalendarAction) =
        when (action) {
            is EconomicCalendarAction.GetEconomicCalendarEventsFailed -> getFirstEconomicCalendarEvents()
            is EconomicCalendarAction.ErrorNetworkForFirstEvents -> getFirstEconomicCalendarEvents()
            else -> null
        }
}
