/*
 * Pairs upcoming calendar events with a flag for whether all events are included.
 */
package com.elredex.domain.model.markets

data class EconomicCalendarEventResult(
    val economicCalendarEvents: List<UpcomingEventResult> = emptyList(),
    val isAllEconomicCalendarEvents: Boolean = false,
)
