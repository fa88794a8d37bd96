/*
 * Reads and writes the aggregated statistic object, which has two optional fields:
 * attractedClients as an Int and ibRevenue as a Double. fromJson expects the reader to be inside
 * the object already, because an enclosing obj() wrapper supplies the braces. toJson likewise
 * writes only the name and value pairs.
 */
package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AffiliateStatsAdapter : Adapter<PartnershipStatisticsQuery.IbAggregatedStatistic> {
    /**
     * Each name's position is the number its when branch in fromJson matches, so reordering this
     * list means renumbering those branches.
     */
    val RESPONSE_NAMES= listOf("attractedClients","ibRevenue")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PartnershipStatisticsQuery.IbAggregatedStatistic {
        var attractedClients: Int? = null;var ibRevenue: Double? = null
        // selectName skips names outside the list and returns -1 at the end of the object, which
        // falls into else. A field that never appears stays null, so an empty object gives both
        // values null.
        while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0->attractedClients=NullableIntAdapter.fromJson(reader,customScalarAdapters)
                1->ibRevenue=NullableDoubleAdapter.fromJson(reader,customScalarAdapters)
                else->break
            }
        }

        return PartnershipStatisticsQuery.IbAggregatedStatistic(
            attractedClients,ibRevenue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnershipStatisticsQuery.IbAggregatedStatistic
    ) {
        writer.name("attractedClients");NullableIntAdapter.toJson(writer,customScalarAdapters,value.attractedClients)
        writer.name("ibRevenue");NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.ibRevenue)
    }

}
