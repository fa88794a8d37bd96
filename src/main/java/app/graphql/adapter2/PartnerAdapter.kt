/*
 * Reads and writes the partner account entry: an optional nested balance object, an optional
 * oneLinkDomain string and a required partnerCode string. The nested object is read by
 * BalanceAdapter wrapped in obj() and nullable(). A JSON null account yields null, but an account
 * object without balance fails inside BalanceAdapter.
 */
package app.graphql.adapter2

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerAdapter: Adapter<PartnershipStatisticsQuery.PartnerAccount> {
    val RESPONSE_NAMES= listOf("partnerAccount","oneLinkDomain","partnerCode")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PartnershipStatisticsQuery.PartnerAccount {
        var partnerAccount :PartnershipStatisticsQuery.PartnerAccountBalance?=null
        var oneLinkDomain :String?=null
        var partnerCode :String?=null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The value under the partnerAccount key is the balance object, so BalanceAdapter
                // parses it into PartnerAccountBalance.
                0 ->partnerAccount=BalanceAdapter.obj().nullable().fromJson(reader,customScalarAdapters) as PartnershipStatisticsQuery.PartnerAccountBalance?
                1->oneLinkDomain= NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2->partnerCode= StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // Only partnerCode is forced with !!. An object lacking it throws NullPointerException,
        // while a missing partnerAccount or oneLinkDomain stays null. Arguments are positional, so
        // their order must follow the PartnerAccount constructor.
        return PartnershipStatisticsQuery.PartnerAccount(
            partnerAccount,
            oneLinkDomain,
            partnerCode!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnershipStatisticsQuery.PartnerAccount
    ) {
        // nullable() writes JSON null for a missing account; otherwise obj() encloses
        // BalanceAdapter's balance field in braces.
        writer.name("partnerAccount");BalanceAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.partnerAccount)
        writer.name("oneLinkDomain");NullableStringAdapter.toJson(writer, customScalarAdapters, value.oneLinkDomain)
        writer.name("partnerCode");StringAdapter.toJson(writer, customScalarAdapters, value.partnerCode)
    }
}
