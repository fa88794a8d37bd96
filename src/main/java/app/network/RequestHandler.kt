/*
 * Declares the two suspend calls the network layer needs: a cursor-paged closed-deals query, and a
 * batch query by position IDs.
 */
package app.network

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.api.ApolloResponse

interface RequestHandler {
    suspend fun sendRequest(first: Int, after: String, datetimeFrom: String, accountId: String?): ApolloResponse<ClosedDealsV2ConnectionQuery.Data>
    suspend fun executeQuery(accountId: String, positionIds: ArrayList<*>): ApolloResponse<InDealsBatchByPositionQuery.Data>
}
