package usecase

import ud.EconomicCalendarSource

// The economic calendar's events already loaded, by the saved filter, from the repository that keeps them.
class GetCachedEconomicCalendarEventsUseCase(
    val repository: EconomicCalendarSource
)
