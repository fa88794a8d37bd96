/*
 * Top-level data adapter for the markets events query. It reads the single marketsEventsConnection
 * field through ConnectionAdapter, wraps it in MarketsEventsConnectionData, and writes it back
 * under the same name. ConnectionAdapter is wrapped in obj() without nullable(), so the connection
 * must arrive as a JSON object.
 */
package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object   MarketsEventsAdapter:Adapter<MarketsEventsConnectionQuery.MarketsEventsConnectionData>{
    val RESPONSE_NAMES= listOf("marketsEventsConnection")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.MarketsEventsConnectionData  {

        var marketsEventsConnection: MarketsEventsConnectionQuery.MarketsEventsConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->  marketsEventsConnection = ConnectionAdapter.obj().fromJson(reader, customScalarAdapters) as MarketsEventsConnectionQuery.MarketsEventsConnection?
                else -> break
            }
        }

        // If the response holds no marketsEventsConnection name, the !! throws
        // NullPointerException instead of returning empty data.
        return MarketsEventsConnectionQuery.MarketsEventsConnectionData(
            marketsEventsConnection = marketsEventsConnection!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.MarketsEventsConnectionData
    ) {
        writer.name("marketsEventsConnection")
        ConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.marketsEventsConnection)
    }
}
