/*
 * Converts the partner account balance object between JSON and PartnerAccountBalance; its single
 * balance field must be present. PartnerAdapter reaches this adapter through obj().nullable().
 */
package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  BalanceAdapter:Adapter<PartnershipStatisticsQuery.PartnerAccountBalance>{
    val RESPONSE_NAMES= listOf("balance")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PartnershipStatisticsQuery.PartnerAccountBalance {
        var balance :Double?=null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> balance = DoubleAdapter.fromJson(reader, customScalarAdapters) as Double?
                else -> break
            }
        }

        // If the object ends before a balance name is read, balance!! throws NullPointerException
        // instead of building a balance with no value.
        return PartnershipStatisticsQuery.PartnerAccountBalance(
            balance!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnershipStatisticsQuery.PartnerAccountBalance
    ) {
        writer.name("balance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
}
