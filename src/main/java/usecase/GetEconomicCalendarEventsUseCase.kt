package usecase

import ud.EconomicCalendarSource

// The economic calendar's first page of events, from the repository that keeps them.
class GetEconomicCalendarEventsUseCase(
    val repository: EconomicCalendarSource
)
