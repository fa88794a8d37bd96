package events

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.UpcomingEventResult
import ud.EconomicCalendarSource

class GetNearestUpcomingEventsUseCase(
    private val repository: EconomicCalendarSource
) {
    suspend operator fun invoke(volatility: List<Int>, currencies: List<String>): Result<List<UpcomingEventResult>> =
        repository.getNearestUpcomingEvents(volatility, currencies)

    suspend fun execute(volatility: List<Int>, currencies: List<String>) = invoke(volatility, currencies)
}
