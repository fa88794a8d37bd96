/*
 * Serves two purposes: it converts the ItemType enum to and from its raw string, and it writes the
 * variables of the markets events connection query. The enum methods implement the Adapter
 * contract. writeChartQuery is a separate helper that writes name/value pairs into an object the
 * caller has already opened.
 */
package app.graphql.adapter

import app.graphql.MarketsEventsConnectionQuery
import app.graphql.type.ItemType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ChartQueryAdapter: Adapter<ItemType> {
    /**
     * A null string token fails on the !! assertion. Mapping the string to a constant is left to
     * ItemType.safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = ItemType.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemType) {
        // Writes the enum's raw server name, which is the inverse of fromJson.
        writer.value(value.rawValue)
    }

    fun writeChartQuery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketsEventsConnectionQuery) {
        writer.name("datetimeFrom")
        // datetimeFrom goes through AnyAdapter, so its JSON shape follows the runtime type of the
        // value it holds.
        AnyAdapter.toJson(writer, customScalarAdapters, value.datetimeFrom)
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
        // The two list variables are optional. Absent omits the key, Present(null) writes null,
        // and Present(listOf(1, 5)) writes [1,5].
        if (value.volatility is Optional.Present) {
            writer.name("volatility")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.volatility)
        }
        if (value.currency is Optional.Present) {
            writer.name("currency")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.currency)
        }
    }
}
