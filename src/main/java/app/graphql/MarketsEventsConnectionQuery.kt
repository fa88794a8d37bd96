package app.graphql

import app.graphql.adapter.ChartQueryAdapter
import app.graphql.adapter2.MarketsEventsAdapter
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MarketsEventsConnectionQuery(
  val datetimeFrom: Any,
  val first: Int,
  val after: String,
  val volatility: Optional<List<Int>?> = Optional.Absent,
  val currency: Optional<List<String>?> = Optional.Absent,
) : Query<MarketsEventsConnectionQuery.MarketsEventsConnectionData> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = "marketsEventsConnection"

  override fun document(): String = "query marketsEventsConnection(\$datetimeFrom: ISO8601DateTime!, \$first: Int!, \$after: String!, \$volatility: [Int!], \$currency: [String!]) { marketsEventsConnection(datetimeFrom: \$datetimeFrom, first: \$first, after: \$after, volatility: \$volatility, currency: \$currency) { pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { cursor node { id actual consensus previous countryCode currency urlSource dateUtc volatility localizedEventText { id name text language } } } } }"

  override fun name(): String = "marketsEventsConnection"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChartQueryAdapter.writeChartQuery(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<MarketsEventsConnectionData> = MarketsEventsAdapter.obj()

  data class MarketsEventsConnectionData(val marketsEventsConnection: MarketsEventsConnection) : Query.Data

  data class MarketsEventsConnection(val pageInfo: PageInfo, val edges: List<Edge?>?)

  data class PageInfo(val endCursor: String?, val startCursor: String?, val hasNextPage: Boolean, val hasPreviousPage: Boolean)

  data class Edge(val cursor: String, val node: Node?)

  data class Node(
    val id: String,
    val actual: Double?,
    val consensus: Double?,
    val previous: Double?,
    val countryCode: String?,
    val currency: String,
    val urlSource: String?,
    val dateUtc: Any,
    val volatility: Int,
    val localizedEventText: LocalizedEventText2,
  )

  data class LocalizedEventText2(val id: String, val name: String?, val text: String?, val language: String)
}
