/*
 * Declares the economic calendar operations: a first load, paged or refreshed further loads, a
 * query for the nearest events with filters, and filtering of events already loaded in memory.
 */
package ud

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.domain.model.markets.UpcomingEventResult

interface EconomicCalendarSource {
    suspend fun getFirstEconomicCalendarEvents(): Result<EconomicCalendarEventResult>
    suspend fun getNearestUpcomingEvents(volatility: List<Int>, currencies: List<String>): Result<List<UpcomingEventResult>>
    suspend fun getMoreEconomicCalendarEvents(refresh: Boolean): Result<EconomicCalendarEventResult>
    fun filterEvents(volatility: List<Int>, currencies: List<String>): Result<EconomicCalendarEventResult>
}
