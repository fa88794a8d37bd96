package economiccalendarcache

import app.graphql.MarketsEventsConnectionQuery
import com.elredex.domain.model.markets.LocalizedEventText
import com.elredex.domain.model.markets.UpcomingEventResult
import r5.formatLocalDateTime

// The server's economic calendar events as the app's models (EconomicCalendarRepository keeps them).
class EconomicCalendarCache {
    fun mapToUpcomingEvents(edges: List<MarketsEventsConnectionQuery.Edge?>?): MutableList<UpcomingEventResult> =
        edges.orEmpty().mapNotNull { it?.node }.map {
            UpcomingEventResult(
                id = it.id,
                actualCurrencyValue = it.actual,
                consensusCurrencyValue = it.consensus,
                previousCurrencyValue = it.previous,
                countryCode = it.countryCode,
                currency = it.currency,
                volatility = it.volatility,
                time = it.dateUtc.toString().formatLocalDateTime(),
                timeWithUtc = it.dateUtc.toString(),
                localizedEventText = LocalizedEventText(
                    it.localizedEventText.id, it.localizedEventText.name, it.localizedEventText.text, it.localizedEventText.language
                ),
                urlSource = it.urlSource,
            )
        }.toMutableList()
}
