/*
 * Converts the localized text of an economic event, which EconomicEventAdapter reaches through
 * obj(), between JSON and MarketsEventsConnectionQuery.LocalizedEventText2. Of its four fields, id
 * and language are required, while name and text may be null. toJson writes them back in the same
 * order as responseNames.
 */
package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocalizedTextAdapter : Adapter<MarketsEventsConnectionQuery.LocalizedEventText2> {
    val responseNames = listOf("id", "name", "text", "language")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.LocalizedEventText2 {
        var id: String? = null
        var name: String? = null
        var text: String? = null
        var language: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // name and text use NullableStringAdapter, so a JSON null is stored as null. A
                // field that is absent altogether also ends up null, because its local keeps its
                // initial value.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> language = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id and language are forced with !!, so an entry with a language but no text still
        // builds.
        return MarketsEventsConnectionQuery.LocalizedEventText2(
            id = id!!, name = name, text = text, language = language!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.LocalizedEventText2
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("language")
        StringAdapter.toJson(writer, customScalarAdapters, value.language)
    }
}
