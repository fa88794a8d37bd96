/*
 * Converts one edge of the markets events connection between JSON and
 * MarketsEventsConnectionQuery.Edge; an edge is a required cursor string paired with an optional
 * node. The node object is handed to EconomicEventAdapter through obj() and nullable(). A JSON
 * null node therefore gives a null node, while an absent cursor fails.
 */
package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  EdgeAdapter2:Adapter<MarketsEventsConnectionQuery.Edge>{
    val RESPONSE_NAMES= listOf("cursor","node")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarketsEventsConnectionQuery.Edge  {
        var cursor :String?=null
        var node :MarketsEventsConnectionQuery.Node?=null
        while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0->cursor=StringAdapter.fromJson(reader,customScalarAdapters) as String?
                1->node=EconomicEventAdapter.obj().nullable().fromJson(reader,customScalarAdapters) as MarketsEventsConnectionQuery.Node?
                else->break
            }
        }

        // cursor!! throws NullPointerException when the edge has no cursor, for example an object
        // holding only node.
        return MarketsEventsConnectionQuery.Edge(
            cursor!!
            ,
            node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsEventsConnectionQuery.Edge
    ) {
        writer.name("cursor");StringAdapter.toJson(writer,customScalarAdapters,value.cursor)
        writer.name("node");EconomicEventAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.node)
    }
}
