/*
 * Fetches one page of an account's closed deals from a given start datetime, along with daily
 * profit totals, as a GraphQL query. SessionInputAdapter.writeHistoryQuery writes the variables,
 * document() supplies the query text, and ClosedDealsConnectionAdapter reads the response into the
 * nested Data classes. Paging follows the connection pattern: first and after select the page, and
 * pageInfo reports the cursors and whether more pages exist.
 */
package app.graphql

import app.graphql.adapter.SessionInputAdapter
import app.graphql.adapter2.ClosedDealsConnectionAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * first and after are Optional because the document declares them nullable. In Apollo,
 * Optional.Absent leaves a variable out, while Optional.Present(null) sends an explicit null.
 * datetimeFrom and accountId are required by the document.
 */
data class ClosedDealsV2ConnectionQuery(
    val first: Optional<Int?>,
    val after: Optional<String?>,
    val datetimeFrom: Any,
    val accountId: String,
) : Query<ClosedDealsV2ConnectionQuery.Data> {

  override fun rootField(): CompiledField = compiledRoot("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SessionInputAdapter.writeHistoryQuery(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return ClosedDealsConnectionAdapter.obj()
    }

    override fun name(): String {
        return "closedDealsV2Connection"
    }

    override fun id(): String {
        // Returns a fixed identifier for this operation, which Apollo can send instead of the full
        // document text.
        return "c6f4de12a1db79ea8cf5cf337566ba6948d409adb8d47f71a4d7b4f781334d04"
    }

    override fun document(): String {
        // accountId and datetimeFrom go to both the outer field and the nested dealsConnection,
        // while the paging arguments go only to dealsConnection.
        return "query closedDealsV2Connection(\$first: Int, \$after: String, \$datetimeFrom: ISO8601DateTime!, \$accountId: ID!) { closedDealsV2Connection(datetimeFrom: \$datetimeFrom, accountId: \$accountId) { dealsConnection(after: \$after, first: \$first, accountId: \$accountId, datetimeFrom: \$datetimeFrom) { dailyPnls { date profit } edges { cursor node { symbol profit priceSL priceTP positionId dealId commission comment swap price isEntry action reason time correspondingOpenDeal { dealId positionId time price commission } volumeClosed } } pageInfo { endCursor startCursor hasNextPage hasPreviousPage } } } }"
    }

    data class Data(
        val closedDealsV2Connection: ClosedDealsV2Connection
    ) : Query.Data

    data class ClosedDealsV2Connection(
        val dealsConnection: DealsConnection?
    )

    /**
     * Null can appear at three levels: dealsConnection itself, the edges list, and each edge.
     * Readers must check each one before reaching a Node.
     */
    data class DealsConnection(
        val dailyPnls: List<DailyPnl?>,
        val edges: List<Edge?>?,
        val pageInfo: PageInfo
    )

    data class DailyPnl(
        val date: Any,
        val profit: Double
    )

    data class Edge(
        val cursor: String,
        val node: Node?
    )

    data class Node(
        val symbol: String,
        val profit: Double?,
        val priceSL: Double?,
        val priceTP: Double?,
        val positionId: Int?,
        val dealId: Int,
        val commission: Double?,
        val comment: String,
        val swap: Double?,
        val price: Double?,
        val isEntry: Boolean,
        val action: Int?,
        val reason: Int?,
        val time: Any,
        val correspondingOpenDeal: CorrespondingOpenDeal?,
        val volumeClosed: Double?
    )

    data class CorrespondingOpenDeal(
        val dealId: Int,
        val positionId: Int,
        val time: Any,
        val price: Double,
        val commission: Double
    )

    data class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    )
}
