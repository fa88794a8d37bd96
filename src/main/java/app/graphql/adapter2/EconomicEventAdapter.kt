/*
 * Converts one economic-calendar event node between JSON and MarketsEventsConnectionQuery.Node.
 * fromJson matches ten field names by index, using the nullable adapter variants for fields the
 * response may leave null and the non-null ones for the rest. It then enforces the required fields
 * with !! when building the node. The nested localizedEventText object goes through
 * LocalizedTextAdapter wrapped in obj(), and toJson writes all ten fields in the same order as
 * responseNames.
 */
package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EconomicEventAdapter : Adapter<MarketsEventsConnectionQuery.Node> {
    /**
     * Positions 0 through 9 in this list are the branch numbers in fromJson, so names and branches
     * must change together.
     */
    val responseNames = listOf(
        "id",
        "actual",
        "consensus",
        "previous",
        "countryCode",
        "currency",
        "urlSource",
        "dateUtc",
        "volatility",
        "localizedEventText",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.Node {
        var id: String? = null
        var actual: Double? = null
        var consensus: Double? = null
        var previous: Double? = null
        var countryCode: String? = null
        var currency: String? = null
        var urlSource: String? = null
        // dateUtc is held as Any because AnyAdapter returns whatever value it decoded from the
        // JSON, without turning it into a date type.
        var dateUtc: Any? = null
        var volatility: Int? = null
        var localizedEventText: MarketsEventsConnectionQuery.LocalizedEventText2? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // actual, consensus and previous use NullableDoubleAdapter, so a JSON null is
                // accepted and stays null in the node rather than causing an error.
                1 -> actual = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> consensus = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> previous = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> countryCode = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                5 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> urlSource = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                7 -> dateUtc = AnyAdapter.fromJson(reader, customScalarAdapters)
                // volatility is read as an Int through IntAdapter and stored as is, with no range
                // check here.
                8 -> volatility = IntAdapter.fromJson(reader, customScalarAdapters)
                9 -> localizedEventText = LocalizedTextAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The required fields are id, currency, dateUtc, volatility and localizedEventText, each
        // forced with !!. For example, an event that sends "actual": null and omits urlSource
        // still builds with both values null, but an event with no currency throws a
        // NullPointerException.
        return MarketsEventsConnectionQuery.Node(
            id = id!!,
            actual = actual,
            consensus = consensus,
            previous = previous,
            countryCode = countryCode,
            currency = currency!!,
            urlSource = urlSource,
            dateUtc = dateUtc!!,
            volatility = volatility!!,
            localizedEventText = localizedEventText!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.Node
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("actual")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.actual)

        writer.name("consensus")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.consensus)

        writer.name("previous")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previous)

        writer.name("countryCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)

        writer.name("urlSource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlSource)

        writer.name("dateUtc")
        // AnyAdapter writes dateUtc back in whatever shape it holds, so a date read as a string is
        // written out as that same string.
        AnyAdapter.toJson(writer, customScalarAdapters, value.dateUtc)

        writer.name("volatility")
        IntAdapter.toJson(writer, customScalarAdapters, value.volatility)

        writer.name("localizedEventText")
        LocalizedTextAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            value.localizedEventText
        )
    }
}
