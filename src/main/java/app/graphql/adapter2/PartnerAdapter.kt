package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object PartnerAdapter: a_2<PartnershipStatisticsQuery.PartnerAccount> {
    val RESPONSE_NAMES= listOf("partnerAccount","oneLinkDomain","partnerCode")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): PartnershipStatisticsQuery.PartnerAccount {
        var partnerAccount :PartnershipStatisticsQuery.PartnerAccountBalance?=null
        var oneLinkDomain :String?=null
        var partnerCode :String?=null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 ->partnerAccount=c_2.b(c_2.d(BalanceAdapter)).a(reader,customScalarAdapters) as PartnershipStatisticsQuery.PartnerAccountBalance?
                1->oneLinkDomain= c_2.i.a(reader, customScalarAdapters)
                2->partnerCode= c_2.a.a(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return PartnershipStatisticsQuery.PartnerAccount(
            partnerAccount,
            oneLinkDomain,
            partnerCode!!
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: PartnershipStatisticsQuery.PartnerAccount
    ) {
        writer.T0("partnerAccount");c_2.b(c_2.d(BalanceAdapter)).b(writer,customScalarAdapters,value.partnerAccount)
        writer.T0("oneLinkDomain");c_2.i.b(writer, customScalarAdapters, value.oneLinkDomain)
        writer.T0("partnerCode");c_2.a.b(writer, customScalarAdapters, value.partnerCode)
    }
}
