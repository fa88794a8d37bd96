/*
 * Reads and writes the paged markets-events connection, made of a required pageInfo object and an
 * optional list of edges. Each part is delegated to PageInfoAdapter2 or EdgeAdapter2 wrapped in
 * obj(), so those adapters only handle the inside of each JSON object.
 */
package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectionAdapter : Adapter<MarketsEventsConnectionQuery.MarketsEventsConnection> {
    val responseNames = listOf("pageInfo", "edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.MarketsEventsConnection {
        var pageInfo: MarketsEventsConnectionQuery.PageInfo? = null
        var edges: List<MarketsEventsConnectionQuery.Edge?>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)

                // Reading the chain outward: each edge is an object, each element may be null, the
                // elements form an array, and the whole array may be null. So "edges": null gives
                // null, and [null, {...}] gives a two-element list whose first item is null.
                1 -> edges = EdgeAdapter2
                    .obj()
                    .nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Only pageInfo is forced with !!. Edges passes through unchanged, so a missing edges
        // field and an explicit null both give edges = null.
        return MarketsEventsConnectionQuery.MarketsEventsConnection(
            pageInfo = pageInfo!!,
            edges = edges
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.MarketsEventsConnection
    ) {
        writer.name("pageInfo")
        PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("edges")
        EdgeAdapter2
            .obj()
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.edges)
    }
}
