package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PartnerAccountAdapter : Adapter<PartnershipStatisticsQuery.Data> {
    val RESPONSE_NAMES = listOf("partnerAccount", "ibAggregatedStatisticAllTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnershipStatisticsQuery.Data {
        var partnerAccount: PartnershipStatisticsQuery.PartnerAccount? = null
        var ibAggregatedStatisticAllTime: PartnershipStatisticsQuery.IbAggregatedStatistic? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> partnerAccount = PartnerAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> ibAggregatedStatisticAllTime = AffiliateStatsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PartnershipStatisticsQuery.Data(partnerAccount!!, ibAggregatedStatisticAllTime!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnershipStatisticsQuery.Data) {
        writer.name("partnerAccount")
        PartnerAdapter.obj().toJson(writer, customScalarAdapters, value.partnerAccount)
        writer.name("ibAggregatedStatisticAllTime")
        AffiliateStatsAdapter.obj().toJson(writer, customScalarAdapters, value.ibAggregatedStatisticAllTime)
    }
}
