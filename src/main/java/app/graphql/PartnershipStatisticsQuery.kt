/*
 * Builds the PartnershipStatistics query, which takes no variables and fetches an IB partner
 * account's balance, link domain and code together with all-time attracted clients and revenue.
 * The partnerAccountGroup argument is fixed to IB inside document(), so every instance asks for
 * the same data.
 */
package app.graphql

import app.graphql.adapter2.PartnerAccountAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class PartnershipStatisticsQuery : Query<PartnershipStatisticsQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = "31b1b70ede652c18dfe09c5f76f14744f71ee6705acaa064f1454bc9430486d3"

  override fun document(): String = "query PartnershipStatistics { partnerAccount(partnerAccountGroup: IB) { partnerAccount { balance } oneLinkDomain partnerCode } ibAggregatedStatisticAllTime { attractedClients ibRevenue } }"

  override fun name(): String = "PartnershipStatistics"

  /**
   * The class has no fields, so any two instances count as equal. This lets one instance match
   * another wherever operations are compared by equality.
   */
  override fun equals(other: Any?) = other != null && other::class == PartnershipStatisticsQuery::class

  override fun hashCode() = PartnershipStatisticsQuery::class.hashCode()

  /**
   * Left empty because document() declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = PartnerAccountAdapter.obj()

  /**
   * Both root fields are non-null here, but most values nested inside them can be null.
   */
  data class Data(val partnerAccount: PartnerAccount, val ibAggregatedStatisticAllTime: IbAggregatedStatistic) : Query.Data

  data class PartnerAccount(val partnerAccount: PartnerAccountBalance?, val oneLinkDomain: String?, val partnerCode: String)

  data class PartnerAccountBalance(val balance: Double)

  data class IbAggregatedStatistic(val attractedClients: Int?, val ibRevenue: Double?)
}
