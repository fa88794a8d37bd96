package economiccalendarremote

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

// The economic calendar's events from the GraphQL API, a page at a time.
class EconomicCalendarRemoteSource(private val apolloClient: ApolloClient) {
    suspend fun getEconomicCalendarEvents(
        first: Int,
        after: String,
        fromDate: String,
        volatility: Optional<List<Int>?>,
        currency: Optional<List<String>?>,
    ) = apolloClient.query(MarketsEventsConnectionQuery(fromDate, first, after, volatility, currency)).execute()
}
