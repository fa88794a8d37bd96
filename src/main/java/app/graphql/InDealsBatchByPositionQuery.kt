/*
 * Builds the query that fetches, for one account, the deals that belong to a batch of position
 * ids, with each deal's id, position, time, price and commission. The ids go out as strings in a
 * JSON array, because DOCUMENT declares them as [ID!]!. The response, however, types dealId and
 * positionId as Int, so matching results back to the requested ids needs a conversion between the
 * two forms. DealsBatchAdapter decodes the response into Data, which holds a non-null list.
 */
package app.graphql

import app.graphql.adapter2.DealsBatchAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class InDealsBatchByPositionQuery(
  val positionIds: List<String>,
  val accountId: String
) : Query<InDealsBatchByPositionQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("positionIds")
    // The list is written exactly as given, keeping its order and any duplicates, so an empty list
    // is sent as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, positionIds)
    writer.name("accountId")
    StringAdapter.toJson(writer, customScalarAdapters, accountId)
  }

  override fun adapter(): Adapter<Data> = DealsBatchAdapter.obj()

  override fun toString(): String =
      "InDealsBatchByPositionQuery(positionIds=$positionIds, accountId=$accountId)"

  override fun hashCode(): Int {
    var result = positionIds.hashCode()
    result = 31 * result + accountId.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InDealsBatchByPositionQuery) return false
    if (positionIds != other.positionIds) return false
    if (accountId != other.accountId) return false
    return true
  }

  data class Data(
    val inDealsBatchByPosition: List<InDealsBatchByPosition>
  ) : Query.Data

  /**
   * time is typed Any, so its concrete form depends on the adapter and callers must cast it.
   */
  data class InDealsBatchByPosition(
    val dealId: Int,
    val positionId: Int,
    val time: Any,
    val price: Double,
    val commission: Double
  )

  companion object {
    const val OPERATION_ID: String =
        "01d17551bfe9f218dc09cb46072341002529208cb8ca6dc2f9c1c495681a8567"

    val DOCUMENT: String =
        "query inDealsBatchByPosition(${'$'}positionIds: [ID!]!, ${'$'}accountId: ID!) { inDealsBatchByPosition(positionIds: ${'$'}positionIds, accountId: ${'$'}accountId) { dealId positionId time price commission } }"

    val OPERATION_NAME: String = "inDealsBatchByPosition"
  }
}
