/*
 * Implements RequestHandler on top of an ApolloClient. It builds each GraphQL query from plain
 * arguments and awaits execute(), returning the raw ApolloResponse without checking for errors.
 */
package app.network

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

class ApolloRequestHandler(private val apolloClient: ApolloClient): RequestHandler {

    override suspend fun sendRequest(first: Int, after: String, datetimeFrom: String, accountId: String?): ApolloResponse<ClosedDealsV2ConnectionQuery.Data> {
        // first is always sent as Present. A null accountId is turned into an empty string by
        // orEmpty().
        return apolloClient.query(ClosedDealsV2ConnectionQuery(
            first = Optional.Present(first),
            // a blank cursor means "start from the beginning"
            after = if (after.isBlank()) Optional.Absent else Optional.Present(after),
            datetimeFrom = datetimeFrom,
            accountId = accountId.orEmpty()
        )).execute()
    }
    override suspend fun executeQuery(accountId: String, positionIds: ArrayList<*>): ApolloResponse<InDealsBatchByPositionQuery.Data> {
        // Each position ID is sent through toString(), so an ArrayList holding 12L becomes
        // listOf("12").
        return apolloClient.query(InDealsBatchByPositionQuery(
            accountId = accountId,
            positionIds = positionIds.map { it.toString() }
        )).execute()
    }
}
