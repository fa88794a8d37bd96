package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object AffiliateStatsAdapter : a_2<PartnershipStatisticsQuery.IbAggregatedStatistic> {
    val RESPONSE_NAMES= listOf("attractedClients","ibRevenue")

    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): PartnershipStatisticsQuery.IbAggregatedStatistic {
        var attractedClients: Int? = null;var ibRevenue: Double? = null
        while (true){
            when(reader.I0(RESPONSE_NAMES)){
                0->attractedClients=c_2.k.a(reader,customScalarAdapters)
                1->ibRevenue=c_2.j.a(reader,customScalarAdapters)
                else->break
            }
        }

        return PartnershipStatisticsQuery.IbAggregatedStatistic(
            attractedClients,ibRevenue
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: PartnershipStatisticsQuery.IbAggregatedStatistic
    ) {
        writer.T0("attractedClients");c_2.k.b(writer,customScalarAdapters,value.attractedClients)
        writer.T0("ibRevenue");c_2.j.b(writer,customScalarAdapters,value.ibRevenue)
    }

}
