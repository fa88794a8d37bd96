package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object  BalanceAdapter:a_2<PartnershipStatisticsQuery.PartnerAccountBalance>{
    val RESPONSE_NAMES= listOf("balance")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): PartnershipStatisticsQuery.PartnerAccountBalance {
        var balance :Double?=null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> balance = c_2.c.a(reader, customScalarAdapters) as Double?
                else -> break
            }
        }

        return PartnershipStatisticsQuery.PartnerAccountBalance(
            balance!!
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: PartnershipStatisticsQuery.PartnerAccountBalance
    ) {
        writer.T0("balance")
        c_2.c.b(writer, customScalarAdapters, value.balance)
    }
}
