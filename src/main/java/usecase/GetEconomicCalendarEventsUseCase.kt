package usecase

import app.repository.RepositoryRef

// The economic calendar's first page of events: the decompiled RepositoryRef (its middleware's
// getEconomicCalendarEventsUseCase), under the name the other calendar files import.
typealias GetEconomicCalendarEventsUseCase = RepositoryRef
