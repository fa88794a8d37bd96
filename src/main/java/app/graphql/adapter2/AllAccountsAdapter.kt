/*
 * Top-level adapter for AllAccountsQuery.Data. fromJson reads the required "allAccounts" object
 * through TradingArraysAdapter wrapped in obj(), and toJson writes it back under the same name.
 */
package app.graphql.adapter2

import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AllAccountsAdapter : Adapter<AllAccountsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.Data {
        var allAccounts: AllAccountsQuery.AllAccounts? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() steps into the nested JSON object and back out again around
                // TradingArraysAdapter's read.
                0 -> allAccounts = TradingArraysAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // allAccounts!! throws if the data object lacks "allAccounts".
        return AllAccountsQuery.Data(
            allAccounts = allAccounts!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccountsQuery.Data) {
        writer.name("allAccounts")
        TradingArraysAdapter.obj().toJson(writer, customScalarAdapters, value.allAccounts)
    }

    val RESPONSE_NAMES = listOf("allAccounts")
}
